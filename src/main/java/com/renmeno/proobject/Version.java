package com.renmeno.proobject;

import java.io.IOException;
import java.util.Map;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

/**
 * <pre>
 * jar manifest의 버전 정보 출력
 * </pre>.
 */
public class Version {
	private static final String ATTRIBUTE_TITLE = "Specification-Title";
	
	/**
	 * <pre>
	 * main.
	 * 
	 * @param args the arguments
	 * </pre>
	 */
	public static void main(String[] args) {
		Manifest manifest = getManifest();
		if (manifest == null) throw new NullPointerException("Invalid Binary : Manifest not exist");
		
		String title = getTitle(manifest);
		if (title == null) throw new NullPointerException("Invalid Binary : Specification-Title attribute does not exist");
		
		// Version attributes sit in the manifest section named after the Specification-Title
		// value, not in the main attributes.
		Attributes attribute = getAttribute(manifest, title);
		if (attribute == null) throw new NullPointerException("Invalid Binary : Version information does not exist");
		
		StringBuilder stb = new StringBuilder();
		stb.append(title).append("\n").append("\n")
		   .append("Version").append(" : ").append(attribute.getValue("version")).append("\n");
		
		String strToks = attribute.getValue("info-token");
		if (strToks == null) {
			stb.append(printInfo(attribute, "build-time")).append("\n");
		} else {
			// info-token lists attribute names split on commas, ignoring spaces around them;
			// "build-time , vendor" prints two lines.
			for (String tag : strToks.trim().split("\\s*,\\s*")) {
				stb.append(printInfo(attribute, tag)).append("\n");
			}
		}
		
		System.out.println(stb.toString());
	}
	
	/**
	 * <pre>
	 * jar의 manifest정보 획득.
	 * 
	 * @return the manifest
	 * </pre>
	 */
	public static Manifest getManifest() {
		// The class path is opened as one jar, so a manifest is found only when the program runs
		// from a single jar. Any other path fails to open and null is returned.
		String jarFilePath = System.getProperties().getProperty("java.class.path");
		JarFile jarFile = null;
		Manifest manifest = null;
				
		try {
			jarFile = new JarFile(jarFilePath);
			manifest = jarFile.getManifest();
		} catch (IOException e) {
		} finally {
			if (jarFile != null) {
				try {jarFile.close();} catch (IOException e) {}
			}
		}
		
		return manifest;
	}
	
	/**
	 * <pre>
	 * title정보 획득.
	 * 
	 * @param manifest the manifest
	 * @return the title
	 * </pre>
	 */
	public static String getTitle(Manifest manifest) {
		if (manifest != null) {
			Attributes attributes = manifest.getMainAttributes();
			if (attributes != null) return attributes.getValue(ATTRIBUTE_TITLE);
		}
		return null;
	}
	
	/**
	 * <pre>
	 * version 정보 획득.
	 * 
	 * @param manifest the manifest
	 * @param title the title
	 * @return the attribute
	 * </pre>
	 */
	public static Attributes getAttribute(Manifest manifest, String title) {
		if (manifest != null) {
			Map<String, Attributes> entries = manifest.getEntries();
			if (entries != null) return entries.get(title);
		}
		return null;
	}
	
	/**
	 * <pre>
	 * version정보 시스템의 상세정보.
	 * 
	 * @param sectionAttribute the section attribute
	 * @param tag the tag
	 * @return the string
	 * </pre>
	 */
	public static String printInfo(Attributes sectionAttribute, String tag) {
		// A missing attribute prints as "tag : null" rather than failing.
		return tag + " : " + sectionAttribute.getValue(tag);
	}
}
