// Stand-in for the phone's SMS device: the text message its Connection makes and records.
package org.microemu.cldc.sms;

import java.util.Date;

import javax.wireless.messaging.TextMessage;

final class SmsTextMessage implements TextMessage {
	private String address;
	private String payloadText;
	/** Set when sent. */
	Date timestamp;

	SmsTextMessage(String address) {
		this.address = address;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public Date getTimestamp() {
		return timestamp;
	}

	public String getPayloadText() {
		return payloadText;
	}

	public void setPayloadText(String payloadText) {
		this.payloadText = payloadText;
	}
}
