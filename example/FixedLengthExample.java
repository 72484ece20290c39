/*
 * Converts one account record to and from a fixed-length byte message, and main runs a round trip.
 * marshal appends name, amount and date through one FixedLengthMarshalField. unmarshal reads them
 * back in that same order through a FixedLengthUnmarshalField that starts at the given offset.
 * Both methods must keep the same field order, widths and options, or the reads will fall out of
 * step with the bytes. The Node-based methods throw UnsupportedOperationException.
 */
import com.renmeno.promapper.engine.base.Message;
import com.renmeno.promapper.engine.util.Constants;
import com.renmeno.promapper.engine.util.FixedLengthMarshalField;
import com.renmeno.promapper.engine.util.FixedLengthUnmarshalField;
import com.renmeno.proobject.model.dataobject.DataObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.w3c.dom.Node;

/**
 * A fixed-length message of one record, written the way generated message classes are:
 * name (text, 20 bytes), amount (signed, 7 digits and 2 decimals), date (yyyyMMdd).
 */
public class FixedLengthExample {

	/**
	 * The fields are package-private so AccountMessage can read and write them directly, without
	 * accessors.
	 */
	public static class Account extends DataObject {
		String name;
		BigDecimal amount;
		Date date;
	}

	public static class AccountMessage extends Message {

		/**
		 * Anything other than an Account fails at the cast with ClassCastException. The order of
		 * the set calls fixes the byte layout.
		 */
		public byte[] marshal(DataObject obj) throws Exception {
			Account account = (Account) obj;
			FixedLengthMarshalField field = new FixedLengthMarshalField();
			field.setStringField(this, account.name, 20, Constants.ALIGN_LEFT, " ", 0, 0, false, false, Constants.ENCODE_CHAR);
			field.setBigDecimalField(this, account.amount, 7, Constants.ALIGN_RIGHT, "0", 2, 0, true, true, Constants.ENCODE_CHAR);
			field.setDateField(this, account.date, "yyyyMMdd", 8, Constants.ALIGN_LEFT, " ", 0, 0, false, false, Constants.ENCODE_CHAR);
			return field.getMessage();
		}

		/**
		 * Returns the reader's offset after the three reads, so a caller can go on reading any
		 * data that follows.
		 */
		public int unmarshal(byte[] msg, int msgOffset, DataObject obj) throws Exception {
			Account account = (Account) obj;
			FixedLengthUnmarshalField field = new FixedLengthUnmarshalField(msg, msgOffset);
			account.name = field.getStringField(this, 20, Constants.ALIGN_LEFT, " ", 0, false, false, Constants.ENCODE_CHAR, Constants.TRIM_LEFTRIGHT);
			account.amount = field.getBigDecimalField(this, 7, Constants.ALIGN_RIGHT, "0", 2, true, true, Constants.ENCODE_CHAR, Constants.TRIM_LEFTRIGHT);
			account.date = field.getDateField(this, "yyyyMMdd", 8, Constants.ALIGN_LEFT, " ", 0, false, false, Constants.ENCODE_CHAR, Constants.TRIM_LEFTRIGHT);
			return field.getOffset();
		}

		/**
		 * The offset returned by the three-argument overload is dropped here; only the filled
		 * Account is returned.
		 */
		public DataObject unmarshal(byte[] msg, int msgOffset) throws Exception {
			Account account = new Account();
			unmarshal(msg, msgOffset, account);
			return account;
		}

		public DataObject unmarshal(Node n) throws Exception {
			throw new UnsupportedOperationException();
		}

		public void marshal(DataObject msg, Node n) throws Exception {
			throw new UnsupportedOperationException();
		}
	}

	public static void main(String[] args) throws Exception {
		Account account = new Account();
		account.name = "Hong Gildong";
		account.amount = new BigDecimal("-1234.50");
		// The date is parsed and later formatted in the same default time zone, so the printed day
		// matches.
		account.date = new SimpleDateFormat("yyyyMMdd").parse("20261210");

		Message message = new AccountMessage();
		byte[] bytes = message.marshal(account);
		// new String(bytes) decodes with the platform default charset.
		System.out.println("message : [" + new String(bytes) + "] (" + bytes.length + " bytes)");

		Account read = (Account) message.unmarshal(bytes);
		System.out.println("name    : " + read.name);
		System.out.println("amount  : " + read.amount);
		System.out.println("date    : " + new SimpleDateFormat("yyyy-MM-dd").format(read.date));
	}
}
