/*
 * Checks what Version.main prints by pointing java.class.path at a temporary jar whose manifest
 * has a ProMapper section and capturing standard output. Both the property and stdout are restored
 * afterwards. The cases cover the plain output, the extra line an info-token list adds, and the
 * NullPointerException raised for a path with no manifest.
 */
package com.renmeno.proobject;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.jar.Attributes;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class VersionTest {

	/** Runs Version.main as if started with the given class path. */
	static String run(String classPath) {
		// Saved so the finally block restores them even when main throws, as in stopsOutsideAJar;
		// otherwise later tests would run with the fake path.
		String saved = System.getProperty("java.class.path");
		PrintStream stdout = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			System.setProperty("java.class.path", classPath);
			System.setOut(new PrintStream(out, true));
			Version.main(new String[0]);
		} finally {
			System.setOut(stdout);
			System.setProperty("java.class.path", saved);
		}
		return out.toString();
	}

	/** A jar whose manifest has the ProMapper section, with the given info-token list or none. */
	static String jar(Path dir, String infoToken) throws Exception {
		Manifest manifest = new Manifest();
		manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
		manifest.getMainAttributes().putValue("Specification-Title", "ProMapper");
		Attributes section = new Attributes();
		section.putValue("version", "1.0.0");
		section.putValue("build-time", "2026-12-10 18:00:00");
		// Null leaves the attribute out entirely, which is the first test's case.
		if (infoToken != null) section.putValue("info-token", infoToken);
		manifest.getEntries().put("ProMapper", section);
		Path jar = dir.resolve("promapper.jar");
		// Closing at once gives a jar that holds only the manifest.
		new JarOutputStream(Files.newOutputStream(jar), manifest).close();
		return jar.toString();
	}

	@Test
	void printsTitleVersionAndBuildTimeOfTheJar(@TempDir Path dir) throws Exception {
		// Each line ends with the platform separator, so the two trailing empty strings leave a
		// blank line after build-time.
		assertEquals(String.join(System.lineSeparator(), "ProMapper", "", "Version : 1.0.0", "build-time : 2026-12-10 18:00:00", "", ""),
				run(jar(dir, null)));
	}

	@Test
	void printsTheInfoTokensListedWithSpacesAfterTheCommas(@TempDir Path dir) throws Exception {
		// Compared with the test above, the list adds only the line version : 1.0.0 after
		// build-time.
		assertEquals(String.join(System.lineSeparator(), "ProMapper", "", "Version : 1.0.0", "build-time : 2026-12-10 18:00:00", "version : 1.0.0", "", ""),
				run(jar(dir, "build-time, version")));
	}

	@Test
	void stopsOutsideAJar(@TempDir Path dir) {
		// The empty temp directory has no manifest, and the reason is carried in the message
		// rather than the type.
		NullPointerException e = assertThrows(NullPointerException.class, () -> run(dir.toString()));
		assertEquals("Invalid Binary : Manifest not exist", e.getMessage());
	}
}
