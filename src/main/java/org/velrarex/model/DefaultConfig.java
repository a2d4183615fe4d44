/*
 * Loads database connection details, package names and generation flags into static fields once,
 * when the class is first used. The values are read from a properties file and normalised by the
 * three helpers below. If the file cannot be opened or read, the stack trace is printed and every
 * field keeps its Java default: null strings, a null port and false flags. That differs from the
 * empty string and 0 the helpers give when a key is missing.
 */
package org.velrarex.model;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

/**
 * Default settings loaded from lib/defaultconfig.properties.
 */
public class DefaultConfig {

	/** db connect address */
	public static String ipAddress;
	/** db connect port */
	public static Integer port;
	/** connect server name */
	public static String serviceName;
	/** username */
	public static String username;
	/** password */
	public static String password;

	//vo package
	public static String voPackage;
	//po package
	public static String poPackage;

	//config
	//has jpa
	public static boolean hasJPA;
	//has document helper
	public static boolean hasDocumentHelper;
	//has bean validator
	public static boolean hasValidator;
	//has toString function
	public static boolean hasToString;
	//implement serializable interface
	public static boolean implementSerializabel;
	//is create VO
	public static boolean createVO;
	//default documentHelper
	public static String documentHelper;

	static {

		// A relative path, so it is resolved against the JVM's working directory and not against
		// the class or jar location.
		String proFilePath = "lib/defaultconfig.properties";
		File proFile = new File(proFilePath);
		Properties config = new Properties();
		try {
			FileInputStream proStream = new FileInputStream(proFile);
			config.load(proStream);
			proStream.close();
			// A key that is absent from the file yields null here, which the helpers turn into "",
			// 0 or false.
			String cipAddress = (String) config.get("ipAddress");
			String cport = (String) config.get("port");
			String cserviceName = (String) config.get("serviceName");
			String cusername = (String) config.get("username");
			String cpassword = (String) config.get("password");
			String cvoPackage = (String) config.get("voPackage");
			String cpoPackage = (String) config.get("poPackage");
			String chasJPA = (String) config.get("hasJPA");
			String chasDocumentHelper = (String) config.get("hasDocumentHelper");
			String chasValidator = (String) config.get("hasValidator");
			String chasToString = (String) config.get("hasToString");
			String cimplementSerializabel = (String) config.get("implementSerializabel");
			String ccreateVO = (String) config.get("createVO");
			String cdocumentHelper = (String) config.get("documentHelper");

			ipAddress = getString(cipAddress);
			// A port value that is not an integer makes parseInt throw NumberFormatException. That
			// exception is not caught here, so class initialisation fails and this class cannot be
			// used afterwards.
			port = getInteger(cport);
			serviceName = getString(cserviceName);
			username = getString(cusername);
			password = getString(cpassword);
			voPackage = getString(cvoPackage);
			poPackage = getString(cpoPackage);
			hasJPA = getBoolean(chasJPA);
			hasDocumentHelper = getBoolean(chasDocumentHelper);
			hasValidator = getBoolean(chasValidator);
			hasToString = getBoolean(chasToString);
			implementSerializabel = getBoolean(cimplementSerializabel);
			createVO = getBoolean(ccreateVO);
			documentHelper = getString(cdocumentHelper);

		} catch (FileNotFoundException e) {
			//nothing to do
			e.printStackTrace();
		} catch (IOException e) {
			//nothing to do
			e.printStackTrace();
		}

	}

	/**
	 * Returns the trimmed value. Null, empty or blank input all give "", so callers never receive
	 * null through this method.
	 */
	public static String getString(String str) {
		if (str != null && !"".equals(str.trim())) {
			return str.trim();
		}
		return "";
	}

	/**
	 * Blank or null input gives 0. For example, " 1521 " gives 1521, and "abc" throws
	 * NumberFormatException.
	 */
	public static Integer getInteger(String intStr) {
		if (intStr != null && !"".equals(intStr.trim())) {
			return Integer.parseInt(intStr.trim());
		}
		return 0;
	}

	/**
	 * Boolean.parseBoolean is true only for "true" in any letter case. "yes" and "1" both give
	 * false, as do blank and null input.
	 */
	public static boolean getBoolean(String booleanStr) {
		if (booleanStr != null && !"".equals(booleanStr.trim())) {
			return Boolean.parseBoolean(booleanStr.trim());
		}
		return false;
	}

}
