// Stand-in for the phone's SMS device: records each text message sent instead of sending it.
package org.microemu.cldc.sms;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Date;

import javax.microedition.io.ConnectionNotFoundException;
import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;
import javax.wireless.messaging.TextMessage;

import org.microemu.microedition.io.ConnectionImplementation;

/**
 * MicroEmulator's {@code ConnectorImpl} opens {@code sms://...} by loading {@code org.microemu.cldc.sms.Connection}
 * with {@code Class.forName} (its own class loader), creating it with the public no-argument constructor and
 * calling {@link ConnectionImplementation#openConnection(String, int, boolean)}; this class, ahead of
 * microemu-jsr-120 on the class path, replaces the empty one there. Client mode only ({@code sms://NUMBER[:PORT]}).
 * {@link #send(Message)} appends one line, {@code ADDRESS<TAB>TEXT} (UTF-8; backslash, tab, CR and LF in the text
 * written as \\, \t, \r, \n), to the file named by system property {@code sms.log} (default
 * {@code target/sms-sent.txt}) and prints it to standard output.
 */
public class Connection implements MessageConnection, ConnectionImplementation {
	private static final Object LOG_LOCK = new Object();

	private String address;
	private boolean closed;

	public Connection() {
	}

	public javax.microedition.io.Connection openConnection(String name, int mode, boolean timeouts)
			throws IOException {
		if (!name.startsWith("sms://")) {
			throw new IllegalArgumentException("not an sms URL: " + name);
		}
		String target = name.substring("sms://".length());
		if (target.isEmpty() || target.startsWith(":")) {
			throw new ConnectionNotFoundException("the SMS stand-in has no server mode: " + name);
		}
		if (!target.matches("\\+?[0-9]+(:[0-9]+)?")) {
			throw new IllegalArgumentException("bad phone number in " + name);
		}
		Connection connection = new Connection();
		connection.address = name;
		return connection;
	}

	public Message newMessage(String type) {
		return newMessage(type, address);
	}

	public Message newMessage(String type, String address) {
		// Unlike the WMA API, which also makes binary messages (BINARY_MESSAGE), this stub accepts
		// only text.
		if (!TEXT_MESSAGE.equals(type)) {
			throw new IllegalArgumentException("the SMS stand-in makes text messages only, not " + type);
		}
		return new SmsTextMessage(address);
	}

	/** GSM 7-bit text: 160 characters, or 153 a part; other text (UCS-2): 70, or 67 a part. */
	public int numberOfSegments(Message message) {
		String text = message instanceof TextMessage ? ((TextMessage) message).getPayloadText() : null;
		int length = text == null ? 0 : text.length();
		// Non-ASCII text counts as UCS-2, and each ASCII character as one GSM septet, though GSM
		// extension characters such as [ ] { } take two.
		boolean ascii = text == null || text.chars().allMatch(c -> c < 128);
		int single = ascii ? 160 : 70;
		int part = ascii ? 153 : 67;
		return length <= single ? 1 : (length + part - 1) / part;
	}

	public Message receive() throws IOException {
		throw new IOException("client connection " + address + " cannot receive");
	}

	public void setMessageListener(MessageListener listener) throws IOException {
		throw new IOException("client connection " + address + " cannot receive");
	}

	public void send(Message message) throws IOException {
		if (closed) {
			throw new IOException("connection closed");
		}
		if (message == null) {
			throw new NullPointerException("message");
		}
		if (!(message instanceof TextMessage) || message.getAddress() == null) {
			throw new IllegalArgumentException("a text message with an address is required");
		}
		String text = ((TextMessage) message).getPayloadText();
		String line = message.getAddress() + "\t" + escape(text == null ? "" : text);
		synchronized (LOG_LOCK) {
			File log = new File(System.getProperty("sms.log", "target/sms-sent.txt"));
			File folder = log.getAbsoluteFile().getParentFile();
			if (folder != null) {
				folder.mkdirs();
			}
			try (Writer out = new OutputStreamWriter(new FileOutputStream(log, true), StandardCharsets.UTF_8)) {
				out.write(line + "\n");
			}
		}
		if (message instanceof SmsTextMessage) {
			((SmsTextMessage) message).timestamp = new Date();
		}
		System.out.println("sms: " + line);
	}

	public void close() {
		closed = true;
	}

	private static String escape(String text) {
		return text.replace("\\", "\\\\").replace("\t", "\\t").replace("\r", "\\r").replace("\n", "\\n");
	}
}
