/*
 * Reads and writes the error-record list as UTF-8 XML: an errors root holding one errorType
 * element per record, with child elements for each field. writeErrors emits every field of every
 * record, and parseErrors rebuilds the records with a pull parser, then deletes the file at
 * ErrorReporter.errorFilePath. Reading that file through parseErrors therefore removes it,
 * whichever stream is passed in. Callers that want the list kept must write it back, as cacheError
 * does.
 */
package com.solnelix.lor.error;

import android.util.Xml;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class ErrorXmlStore {

	public ErrorXmlStore() {

	}

	/**
	 * <errors> <errorType> <type></type> <subtype></subtype>
	 * <networkType></networkType> <detail></detail> <errorTime></errorTime>
	 * </errorType> </errors>
	 */
	public static List parseErrors(InputStream in) throws IOException,
			XmlPullParserException {

		// The list is created on START_DOCUMENT, which is the parser's first event, so it exists
		// before any END_TAG adds to it.
		List<ErrorRecord> errors = null;

		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(in, "UTF-8");

		int eventType;
		eventType = parser.getEventType();

		ErrorRecord errorRecord = null;

		while (eventType != XmlPullParser.END_DOCUMENT) {
			
			switch (eventType) {

			case XmlPullParser.START_DOCUMENT:

				errors = new ArrayList<ErrorRecord>();

				break;

			case XmlPullParser.START_TAG:

				// A new record starts at each errorType tag. A field tag met outside an errorType
				// element would find errorRecord null.
				if ("errorType".equals(parser.getName())) {
					errorRecord = new ErrorRecord();
				}

				if ("type".equals(parser.getName())) {
					// nextText reads the element's text. A value that isn't numeric makes the
					// Integer constructor throw NumberFormatException, which ends the parse.
					errorRecord.setType(new Integer(parser.nextText()));
				}

				if ("subtype".equals(parser.getName())) {
					errorRecord.setSubType(new Integer(parser.nextText()));
				}

				if ("networkType".equals(parser.getName())) {
					errorRecord.setNetworkType(new Integer(parser.nextText()));
				}

				if ("detail".equals(parser.getName())) {
					errorRecord.setDetail(parser.nextText());
				}
				
				if ("errorTime".equals(parser.getName())) {
					errorRecord.setErrorTime(parser.nextText());
				}

				break;

			case XmlPullParser.END_TAG:

				// A record is added only when its closing tag is read, so a file cut off
				// mid-record loses that last record.
				if ("errorType".equals(parser.getName())) {
					errors.add(errorRecord);
					errorRecord = null;
				}

				break;
			default:
				break;
			}
			
			eventType = parser.next();
		}

		// 读取成功,删除错误文件.
		File errorFile = new File(ErrorReporter.errorFilePath);
		// The delete happens after a successful parse. A parse that throws never reaches it and
		// leaves the file in place.
		if (errorFile.exists() && errorFile.isFile()) {
			errorFile.delete();
		}

		return errors;
	}

	public static void writeErrors(List errors, OutputStream out)
			throws IOException {

		XmlSerializer serializer = Xml.newSerializer();

		serializer.setOutput(out, "UTF-8");

		serializer.startDocument("UTF-8", true);
		serializer.startTag(null, "errors");

		for (Object main : errors) {
			ErrorRecord errorRecord = (ErrorRecord) main;
			serializer.startTag(null, "errorType");

			serializer.startTag(null, "type");
			// Each record is unboxed here, so a null type, subtype or network type throws
			// NullPointerException part way through the document.
			serializer.text(Integer.toString(errorRecord.getType()));
			serializer.endTag(null, "type");

			serializer.startTag(null, "subtype");
			serializer.text(Integer.toString(errorRecord.getSubType()));
			serializer.endTag(null, "subtype");

			serializer.startTag(null, "networkType");
			serializer.text(Integer.toString(errorRecord.getNetworkType()));
			serializer.endTag(null, "networkType");

			serializer.startTag(null, "detail");
			serializer.text(errorRecord.getDetail());
			serializer.endTag(null, "detail");
			
			serializer.startTag(null, "errorTime");
			serializer.text(errorRecord.getErrorTime());
			serializer.endTag(null, "errorTime");

			serializer.endTag(null, "errorType");
		}

		serializer.endTag(null, "errors");
		serializer.endDocument();
		out.flush();
		// The stream is closed here, so callers must not write to it again.
		out.close();
	}

}
