/*
 * Uploads error records and keeps any that fail to upload in a local XML file. uploadError sends a
 * record through ErrorUploader with an ErrorCallback, and a failed upload comes back into
 * cacheError. That method reads the file, adds the record and writes the whole list back through
 * ErrorXmlStore. getHost picks the domain name or the IP from ServerConfig, depending on the
 * stored connection flag. Only the single eager instance exists.
 */
package com.solnelix.lor.error;

import android.os.Environment;

import com.solnelix.lor.utils.LogUtils;
import com.solnelix.lor.utils.ServerConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

public class ErrorReporter {

	static public String domainNameKey = "domain_name";
	static public String ipKey = "ip";
	/**
	 * This is the same path that cacheError and loadCachedErrors build, and that ErrorXmlStore
	 * deletes after parsing. All of them must name the same file.
	 */
	static public String errorFilePath = Environment
			.getExternalStorageDirectory() + "/solnelix/error/error.xml";
	private String lookupKey;

	private static final ErrorReporter instance = new ErrorReporter();

	private ErrorReporter() {

	}

	public static ErrorReporter getInstance() {
		return instance;
	}

	public void uploadError(final ErrorRecord errorRecord) {
		ErrorCallback callback = new ErrorCallback(this, errorRecord);
		// The record's detail text is sent as the upload's content. The callback keeps this
		// reporter so that a failed upload can be cached.
		ErrorUploader.upload(errorRecord, errorRecord.getDetail(), callback);
	}

	public void saveErrors(final List<ErrorRecord> errors) throws IOException {
		Environment.getExternalStorageState();

		String savePath = Environment.getExternalStorageDirectory()
				+ "/solnelix/error/";
		File saveFile = new File(savePath);
		if (!saveFile.exists()) {
			saveFile.mkdirs();
		}

		String fileName = "error.xml";
		// FileOutputStream replaces whatever is in the file, and writeErrors closes the stream.
		// Each save therefore rewrites the whole list.
		ErrorXmlStore.writeErrors(errors, new FileOutputStream(savePath
				+ fileName));
	}

	public String getHost() {
		lookupKey = ServerConfig.getConnFlags();
		String host = null;

		// A flag that matches neither key leaves host null. A null flag would throw here.
		if (lookupKey.equals(domainNameKey)) {
			ServerConfig.setConnFlags(domainNameKey);

			LogUtils.logError("ConnectControler",
					"域名：" + ServerConfig.getDomainName());

			host = ServerConfig.getDomainName();
		} else if (lookupKey.equals(ipKey)) {
			ServerConfig.setConnFlags(ipKey);

			LogUtils.logError("ConnectControler", "Ip: " + ServerConfig.getIp());

			host = ServerConfig.getIp();
		}

		return host;
	}

	public void cacheError(final ErrorRecord errorRecord) throws IOException,
			XmlPullParserException {
		String fileName = Environment.getExternalStorageDirectory()
				+ "/solnelix/error/error.xml";
		File saveFile = new File(fileName);
		// On a first failure the file is created holding one record. Otherwise it is read, the
		// record is added, and the list is written back, so two cached records become three.
		// Parsing deletes the file first, and saveErrors writes it again.
		if (!saveFile.exists()) {
			List<ErrorRecord> errors = new ArrayList<ErrorRecord>();
			errors.add(errorRecord);
			saveErrors(errors);
		} else {
			List<ErrorRecord> errors;
			FileInputStream in = new FileInputStream(saveFile);
			try {
				errors = ErrorXmlStore.parseErrors(in);
			} finally {
				in.close();
			}

			for (ErrorRecord error : errors) {
				LogUtils.logError("ConnectControler", error.toString());
			}

			errors.add(errorRecord);
			saveErrors(errors);
		}
	}

	public List loadCachedErrors() throws IOException, XmlPullParserException {
		List<ErrorRecord> errors = new ArrayList<ErrorRecord>();
		
		String fileName = Environment.getExternalStorageDirectory()
				+ "/solnelix/error/error.xml";
		File saveFile = new File(fileName);
		
		if(saveFile.exists()){
			FileInputStream in = new FileInputStream(saveFile);
			try {
				// Parsing deletes the file, so this call uses up the cache: a second call right
				// after returns an empty list.
				errors = ErrorXmlStore.parseErrors(in);
			} finally {
				in.close();
			}
		}
		
		return errors;
	}

}
