/*
 * Rewrite policy that replaces each event's message with a random reordering of the characters in
 * its formatted text, keeping every other field of the event.
 */
package io.github.minoza.random_logs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.appender.rewrite.RewritePolicy;
import org.apache.logging.log4j.core.impl.Log4jLogEvent;
import org.apache.logging.log4j.message.SimpleMessage;

public class ShuffleRewritePolicy implements RewritePolicy {
    @Override
    public LogEvent rewrite(LogEvent event) {
        String originalMsg = event.getMessage().getFormattedMessage();
        // Null or empty text is passed through as the same event.
        if (originalMsg == null || originalMsg.isEmpty()) return event;

        List<Character> characters = new ArrayList<>();
        for (char c : originalMsg.toCharArray()) {
            characters.add(c);
        }

        // For example "abc" may come out as "bca": the same characters and length, in a new order
        // on each call.
        Collections.shuffle(characters);

        StringBuilder shuffledBuilder = new StringBuilder();
        for (char c : characters) {
            shuffledBuilder.append(c);
        }

        return new Log4jLogEvent.Builder(event)
                .setMessage(new SimpleMessage(shuffledBuilder.toString()))
                .build();
    }
}
