/*
 * Converts between single-byte host codes and ASCII, and between the host's two-byte
 * combination-type Korean codes and completion-type codes, using lookup tables inherited from
 * IBMHostCodeTable. astoeb and ebtoas index single-byte tables directly, while asToEm and emToAs
 * scan the paired EmTable. mixToCom and comToMix map whole two-byte codes; for Hangul syllables
 * they hand off to combToComp and compToComb, which work in opposite directions over the same
 * cmp_srchtbl, cmp_bitmap and ibm_v tables. All methods are static and keep no state of their own.
 */
package com.renmeno.promapper.engine.conversion;

/**
 * IBM Host 코드(EBCDIC, 조합형 한글)와 ASCII/완성형 코드 간 변환을 수행한다.
 */
@SuppressWarnings("all")
public class IBMHostCodeConversion implements IBMHostCodeTable {

    /**
     * Returns the table entry at index val, so a negative or out-of-range val throws
     * ArrayIndexOutOfBoundsException.
     */
    public static short astoeb(short val) {
        return ASCII[val];
    }

    /**
     * val is used directly as an array index; HostCodeConversion passes the unsigned byte value
     * 0..255.
     */
    public static short ebtoas(short val) {
        return EBCDIC[val];        
    }

    /**
     * EmTable holds pairs: each even index is a key searched here, and the odd index after it
     * holds the mapped value. The first match wins, and when no key matches the result is 0x2020.
     */
    public static int asToEm(int val) {
        int i;

        for (i=0; i< EmTable.length; i+=2) {
            if (EmTable[i] == val) {
                return EmTable[i + 1];
            }
        }

        val = 0x2020;

        return val;
    }

    /**
     * Searches the odd slots and returns the even slot before the match, or 0xffff when none
     * matches; HostCodeConversion treats 0xffff as having no single-byte equivalent.
     */
    public static int emToAs(int val) {
        int i;

        for (i=1; i<EmTable.length; i+=2) {
            if (EmTable[i] == val) {
                return EmTable[i - 1];
            }
        }

        val = 0xffff;

        return val;
    }

    /**
     * Checks ranges in order, and the first matching rule returns. A code that no rule covers
     * falls through to 0xa1a1.
     */
    public static int mixToCom(int value) {
        int Ci_val;
        int V_val;
        int Cf_val;

        int code = 0xa1a1;
        
        if (value == 0x4040) {
            return 0xa1a1;
        }
        
        // Four codes in the 0x41 row are mapped directly before the general ranges; for example,
        // 0x418b returns 0xa3db.
        if ((value & 0xff00) == 0x4100) {
        	switch (value) {

        	case 0x414c:
        		return 0xa3fe;
        	case 0x416a:
        		return 0xa3de;
        	case 0x418b:
        		return 0xa3db;
        	case 0x418c:
        		return 0xa3dd;
        	}
        }
        
        // A straight table lookup at offset value - 0x4240, so 0x4241 reads alph2_e2a[1].
        if ((value >= 0x4240) && (value <= 0x42f9)) {
            return alph2_e2a[value - 0x4240];
        }

        // In this range the code is split into bit fields: bit 15 set, bits 10-14 the first field,
        // bits 5-9 the second and bits 0-4 the third. The three masks below catch codes where only
        // one field varies and the other two hold fixed values.
        if ((value >= 0x8441) && (value <= 0xd3bd)) {
            
            // Matches a second field of 2 and a third field of 1. The first field minus 2 indexes
            // stand2_Ci, so 0x8841 gives (0x0800 >> 10) - 2 = 0 and returns stand2_Ci[0]; indexes
            // outside 0..18 give 0xa1a1.
            if ((value & 0x83ff) == 0x8041) {
                Ci_val = ((value & 0x7c00) >> 10) - 2;

                if ((Ci_val >= 19) || (Ci_val < 0)) {
                    return 0xa1a1;
                } else {
                    return stand2_Ci[Ci_val];
                }
            }
            
            // Matches a first field of 1 and a third field of 1. The second field minus 3 indexes
            // stand2_V within 0..26.
            if ((value & 0xfc1f) == 0x8401) {
                V_val = ((value & 0x0003e0) >> 5) - 3;

                if ((V_val >= 27) || (V_val < 0)) {
                    return 0xa1a1;
                } else {
                    return stand2_V[V_val];
                }
            }

            // Matches a first field of 1 and a second field of 2. The third field minus 2 indexes
            // stand2_Cf within 0..27.
            if ((value & 0xffe0) == 0x8440) {
                Cf_val = (value & 0x0001f) - 2;
                
                if ((Cf_val >= 28) || (Cf_val < 0)) {
                    return 0xa1a1;
                } else {
                    return stand2_Cf[Cf_val];
                }
            }
            
            // Any other code in the range is treated as a full syllable, and the result of
            // combToComp is accepted only inside 0xb0a1..0xc8fe.
            code = combToComp(value);

            if ((code >= 0xb0a1) && (code <= 0xc8fe)) {
                return code;
            } else {
                return 0xa1a1;
            }
            
        } else if ((value >= 0x5041) && (value <= 0x6c45)) {
            return 0xa1a1;
        }

        // Remaining codes are grouped by high byte; the mask keeps the 0x41..0x4b rows distinct.
        // Each case adds the code's offset from a row start to a completion-type base: for 0x4145,
        // (0x4145 - 0x4141) + 0xa1a2 = 0xa1a6. A value outside every branch keeps the initial
        // 0xa1a1.
        switch (value & 0x4f00) {
        case 0x4100:
            if (value < 0x4141) {

            } else if (value <= 0x418a) {
                if (value <= 0x4170) {
                    if (value <= 0x414c) {
                        if (value == 0x414c) {
                            code = 0xa3fe;
                        } else {
                            code = (value - 0x4141) + 0xa1a2;
                        }
                    } else if (value <= 0x4169) {
                        // 0x4169 is excluded and stays 0xa1a1.
                        if (value != 0x4169) {
                            code = (value - 0x4141) + 0xa1a2;
                        }
                    } else if (value <= 0x416c) {
                        code = (value - 0x4141) + 0xa1a2;
                    } else if (value == 0x4170) {
                        code = 0xa7a6;
                    } else {
                        code = (value - 0x416d) + 0xa7a2;
                    }
                } else if (value <= 0x4173) {
                    code = (value - 0x4171) + 0xa7ae;
                } else if (value <= 0x4175) {
                    code = (value - 0x4174) + 0xa7b7;
                } else {
                    code = (value - 0x4141) + 0xa1a2;
                }
            } else if (value <= 0x4190) {
                if (value <= 0x418c) {
                    if (value == 0x418b) {
                        code = 0xa3db;
                    } else {
                        code = 0xa3dd;
                    }
                } else if (value == 0x4190) {
                    code = 0xa1ca;
                } else {
                    code = (value - 0x418d) + 0xa1c1;
                }
            } else if (value <= 0x419d) {
                if (value <= 0x4199) {
                    code = (value - 0x4191) + 0xa1ce;
                } else {
                    code = (value - 0x419a) + 0xa1ec;
                }
            }
            break;
        case 0x4300:
            if ((value >= 0x4341) && (value <= 0x436a)) {
                code = (value - 0x4341) + 0xa4d5;
            }
            break;
        case 0x4400:
            if ((value >= 0x4441) && (value <= 0x4493)) {
                code = (value - 0x4441) + 0xaaa1;
            }
            break;
        case 0x4500:
            if ((value >= 0x4541) && (value <= 0x4596)) {
                code = (value - 0x4541) + 0xaba1;
            }
            break;
        case 0x4600:
            if (value < 0x4641) {

            } else if (value <= 0x464a) {
                code = (value - 0x4641) + 0xa5a1;
            } else if (value <= 0x4698) {
                if (value < 0x4660) {
                    code = (value - 0x4650) + 0xa5b0;
                } else if (value <= 0x4678) {
                    code = (value - 0x4661) + 0xa5c1;
                } else if (value <= 0x4698) {
                    code = (value - 0x4681) + 0xa5e1;
                }
            }
            break;
        case 0x4700:
            if ((value >= 0x4741) && (value <= 0x4784)) {
                code = (value - 0x4741) + 0xa6a1;
            }
            break;
        case 0x4800:
            if (value < 0x4841) {

            } else if (value <= 0x4843) {
                if (value == 0x4841) {
                    code = 0xa7a1;
                } else if (value == 0x4842) {
                    code = 0xa7a5;
                } else {
                    code = 0xa7a7;
                }
            } else if (value <= 0x484f) {
                if (value <= 0x4849) {
                    code = (value - 0x4844) + 0xa7a8;
                } else {
                    code = (value - 0x484a) + 0xa7b1;
                }
            } else if (value <= 0x4886) {
                code = (value - 0x4850) + 0xa7b9;
            }
            break;
        case 0x4900:
            if (value < 0x4941) {

            } else if (value <= 0x494e) {
                code = (value - 0x4941) + 0xa1f0;
            } else if (value <= 0x4994) {
                code = (value - 0x494f) + 0xa2a1;
            }
            break;
        case 0x4a00:
            if (value < 0x4a41) {

            } else if (value <= 0x4a61) {
                code = (value - 0x4a41) + 0xaca1;
            } else if (value <= 0x4a82) {
                code = (value - 0x4a62) + 0xacd1;
            }
            break;
        case 0x4b00:
            if (value < 0x4b41) {

            } else if (value <= 0x4b9e) {
                code = (value - 0x4b41) + 0xa8a1;
            } else if (value <= 0x4bfd) {
                code = (value - 0x4ba0) + 0xa9a1;
            }
            break;
        }
        return code;
    }

    /**
     * Works in the opposite direction to mixToCom, taking completion-type in and giving
     * combination-type out, with 0x4040 for anything unmapped. Ranges are tested in order, so
     * table rows and syllables return before the switch.
     */
    public static int comToMix(int value) {
        int code = 0x4040;
        
        if (value == 0xa1a1) {
            return 0x4040;
        }

        if ((value >= 0xa3a1) && (value <= 0xa3fe)) {
            return alph2_a2e[value - 0xa3a1];
        }
        
        if ((value >= 0xa4a1) && (value <= 0xa4d3)) {
            return stand2_a2e[value - 0xa4a1];
        }
        
        if ((value >= 0xb0a1) && (value <= 0xc8fe)) {
            return compToComb(value);
        } else if ((value >= 0xcaa1) && (value <= 0xfdfe)) {
            return 0x4040;
        }
        
        // Selects the low nibble of the high byte, which identifies the 0xa1..0xac row. Each case
        // subtracts a row start and adds the matching combination base: 0xa1a6 gives (0xa1a6 -
        // 0xa1a2) + 0x4141 = 0x4145, which mixToCom turns back into 0xa1a6.
        switch (value & 0x00000f00) {
        case 0x100:
            if (value <= 0xa1c9) {
                if (value <= 0xa1c0) {
                    if (value == 0xa1ad) {
                        code = 0x42a1;
                    } else {
                        code = (value - 0xa1a2) + 0x4141;
                    }
                } else if (value <= 0xa1c3) {
                    code = (value - 0xa1c1) + 0x418d;
                } else {
                    code = (value - 0xa1c4) + 0x4163;
                }
            } else if (value <= 0xa1d6) {
                if (value >= 0xa1ce) {
                    code = (value - 0xa1ce) + 0x4191;
                } else if (value == 0xa1ca) {
                    code = 0x4190;
                } else if (value == 0xa1cb) {
                    code = 0x424a;
                } else {
                    code = (value - 0xa1cc) + 0x416b;
                }
            } else if (value <= 0xa1ef) {
                if (value <= 0xa1eb) {
                    code = (value - 0xa1d7) + 0x4176;
                } else {
                    code = (value - 0xa1ec) + 0x419a;
                }
            } else if (value == 0xa1fe) {
                code = 0x425f;
            } else {
                code = (value - 0xa1f0) + 0x4941;
            }
            break;
        case 0x200:
            if (value <= 0xa2e5) {
                code = (value - 0xa2a1) + 0x494f;
            }
            break;
        case 0x400:
            if (value == 0xa4d4) {
                code = 0x8441;
            } else {
                code = (value - 0xa4d5) + 0x4341;
            }
            break;
        case 0x500:
            if (value <= 0xa5aa) {
                code = (value - 0xa5a1) + 0x4641;
            } else if (value <= 0xa5b9) {
                code = (value - 0xa5b0) + 0x4650;
            } else if (value <= 0xa5d8) {
                code = (value - 0xa5c1) + 0x4661;
            } else if (value <= 0xa5f8) {
                code = (value - 0xa5e1) + 0x4681;
            }
            break;
        case 0x600:
            if (value <= 0xa6e4) {
                code = (value - 0xa6a1) + 0x4741;
            }
            break;
        case 0x700:
            if (value <= 0xa7b6) {
                if (value <= 0xa7ad) {
                    if (value <= 0xa7a4) {
                        if (value <= 0xa7a2) {
                            if (value == 0xa7a2) {
                                code = 0x416d;
                            } else {
                                code = 0x4841;
                            }
                        } else {
                            code = (value - 0xa7a3) + 0x416e;
                        }
                    } else if (value <= 0xa7a6) {
                        if (value == 0xa7a6) {
                            code = 0x4170;
                        } else {
                            code = 0x4842;
                        }
                    } else if (value == 0xa7a7) {
                        code = 0x4843;
                    } else {
                        code = (value - 0xa7a8) + 0x4844;
                    }
                } else if (value <= 0xa7b0) {
                    code = (value - 0xa7ae) + 0x4171;
                } else {
                    code = (value - 0xa7b1) + 0x484a;
                }
            } else if (value <= 0xa7b8) {
                code = (value - 0xa7b7) + 0x4174;
            } else if (value <= 0xa7ef) {
                code = (value - 0xa7b9) + 0x4850;
            }
            break;
        case 0x800:
            // These three codes get no offset mapping and keep 0x4040.
            if (value == 0xa8a5 || value == 0xa8a7 || value == 0xa8b0) {
                break;
            }
            code = (value - 0xa8a1) + 0x4b41;
            break;
        case 0x900:
            code = (value - 0xa9a1) + 0x4ba0;
            break;
        case 0xa00:
            if (value <= 0xaaf3) {
                code = (value - 0xaaa1) + 0x4441;
            }
            break;
        case 0xb00:
            if (value <= 0xabf6) {
                code = (value - 0xaba1) + 0x4541;
            }
            break;
        case 0xc00:
            if (value <= 0xacc1) {
                code = (value - 0xaca1) + 0x4a41;
            } else if ((value > 0xacd0) && (value <= 0xacf1)) {
                code = (value - 0xacd1) + 0x4a62;
            }
            break;
        }

        return code;
    }

    /**
     * Builds a combination-type syllable from a completion-type code in 0xb0a1..0xc8fe, as
     * comToMix passes it.
     */
    public static int compToComb(int comp2) {
        int disp;
        int mask;
        int Ci_val;
        int V_val;
        int Cf_val;
        long Cfbit;
        int cnt;
        int ee;
        int comb1;
        
        int high, low, tmp;
        
        // Binary search over rows 0..18 of cmp_srchtbl, whose column 0 holds each row's first
        // code. It looks for the row with cmp_srchtbl[tmp][0] <= comp2 < cmp_srchtbl[tmp + 1][0],
        // and that row number becomes the first field.
        high = 18;
        low = 0;

        ee = 0;

        comb1 = 0;

        // binary search for the initial consonant row
        while(true) {
            tmp = (low + high) / 2;
            if (low >= high)
                break;

            if (comp2 < cmp_srchtbl[tmp][0]) {
                high = tmp -1;
            }
            else if (comp2 < cmp_srchtbl[tmp + 1][0]) {
                break;
            }
            else {
                low = tmp + 1;
            }
        }

        Ci_val = tmp;

        // Walks the row's columns upward until one starts above comp2, then steps back to the
        // nearest nonzero entry so that zero columns are skipped; reaching column 20 stops the
        // walk there.
        for (V_val = 1;; V_val++) {
            if (comp2 >= cmp_srchtbl[Ci_val][V_val] ) {
                if (V_val == 20) {
                    break;
                }
            } else {
                while(true) {
                    if (cmp_srchtbl[Ci_val][--V_val] != 0) {
                        break;
                    }
                }
                break;
            }
        }

        // disp is comp2's position within that column's run of codes.
        disp = comp2 - cmp_srchtbl[Ci_val][V_val];

        mask = cmp_srchtbl[Ci_val][V_val] & 0xff;

        // When the run crosses into the next high byte, the raw difference includes the unused low
        // bytes between 0xfe and the next 0xa1. From start 0xb0fe, comp2 0xb1a1 gives disp 0xa3,
        // and subtracting 0xa2 leaves position 1.
        if ((mask + disp) > 0xfe) {
            disp = disp - 0xa2;
        }

        Cfbit = cmp_bitmap[Ci_val][V_val];

        // Finds the bit position of the (disp + 1)th set bit in the column's bitmap, and that
        // position becomes the third field. With disp 0, bit 0 clear and bit 1 set, Cf_val ends at
        // 1.
        for (cnt=-1, Cf_val=-1; cnt < disp; Cf_val++) {
            if ((Cfbit & 1L) != 0L) {
                cnt++;
            }
            Cfbit >>= 1;
        }

        // Packs the third field into bits 0-4, ibm_v[V_val] into bits 5-9 and the first field plus
        // 2 into bits 10-14, then sets bit 15. Shifts bind tighter than |, so each field lands in
        // place without extra parentheses.
        comb1 = comb1 | Cf_val;

        comb1 = comb1 | (ibm_v[V_val] | ee )<< 5;

        comb1 = comb1 | (Ci_val+2) << 10;

        comb1 = comb1 | 0x8000;

        return comb1;
    }

    /**
     * Unpacks the three fields and maps the second field back to its column through ibm_v. It then
     * counts the set bitmap bits below the third field to get the offset from the column's start
     * code.
     */
    public static int combToComp(int comb2) {
        int mask;
        int Ci_val;
        int V_val;
        int Cf_val;
        long Cfbit;
        int cnt;
        int ii;
        int comp2;
        Ci_val = ((comb2 & 0x7fff) >> 10)-2;
        V_val = (comb2 & 0x03ff) >> 5;
        for (ii=0; ii<ibm_v.length; ii++) {
            if(ibm_v[ii] == V_val) {
                break;
            }
        }
        V_val = ii;
        Cf_val = comb2 & 0x001f;
        comp2 = cmp_srchtbl[Ci_val][V_val];
        Cfbit = cmp_bitmap[Ci_val][V_val];
        for (cnt=0,ii=0; ii < Cf_val; ii++) {
            if ((Cfbit & 1L) != 0L) {
                cnt++;
            }
            Cfbit >>= 1;
        }
        mask = cmp_srchtbl[Ci_val][V_val] & 0xff;
        // Offsets past low byte 0xfe continue at 0xa1 of the next high byte: start 0xb0fe plus 1
        // gives 0xb000 + 0x1a1 + (0xff - 0xff) = 0xb1a1.
        if ((mask + cnt) > 0xfe) {
            comp2 = (comp2 & 0xff00)+0x1a1;
            comp2 = comp2 + (mask + cnt) - 0xff;
        } else {
            comp2 = comp2 + cnt;
        }
        return comp2;
    }
}
