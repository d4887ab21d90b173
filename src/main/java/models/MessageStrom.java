package models;

import android.util.Log;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MessageStrom {
	String message;
	int length = 135;
	ArrayList<String> messages;

	/**
	 * Splitting runs once in the constructor; messages holds chunks of at most length characters.
	 */
	public MessageStrom(String message , int length) {
        this.message = message;
		this.length = length;
		messages = new ArrayList<>();
		convert_message();
	}

    public ArrayList<String> getMessages() {
        return messages;
    }

    public void setMessages(ArrayList<String> messages) {
		convert_message();
        this.messages = messages;
    }

	// Split the message into chunks of at most length characters at whitespace boundaries
	private void convert_message() {
		// \G anchors each match where the last ended, and the lookahead makes each chunk end at
		// whitespace or end of text; a single word longer than length is cut into chunks of length.
		String regex = "\\G\\s*(.{1," + length + "}(?=\\s|$)|.{" + length + "})";
		Pattern p = Pattern.compile(regex, Pattern.DOTALL);
		Matcher m = p.matcher(message);
		while (m.find()) {
			messages.add(m.group(1));
			Log.i("message",""+m.group(1));
		}
	}
}
