/*
 * Runs ShuffleRewritePolicy.rewrite on hand-built events. One check is that the message comes back
 * reordered while level, logger name and timestamp survive. The other is that an empty message
 * returns the very event passed in.
 */
package io.github.minoza.random_logs;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.impl.Log4jLogEvent;
import org.apache.logging.log4j.message.SimpleMessage;
import org.junit.jupiter.api.Test;

/**
 * Checks the policy that rewrites each message into a shuffle of its own characters.
 */
class ShuffleRewritePolicyTest {
    /**
     * The fixed level, logger name and time are what the first test later asserts were carried
     * over.
     */
    private static LogEvent event(String message) {
        return Log4jLogEvent.newBuilder().setLoggerName("game").setLevel(Level.WARN).setTimeMillis(1234L)
                .setMessage(new SimpleMessage(message)).build();
    }

    @Test
    void messageBecomesAShuffleOfItsOwnCharactersAndOtherFieldsStay() {
        String message = "the quick brown fox jumps over the lazy dog";
        LogEvent rewritten = new ShuffleRewritePolicy().rewrite(event(message));
        String shuffled = rewritten.getMessage().getFormattedMessage();

        assertNotEquals(message, shuffled);
        // Equal sorted UTF-16 units mean the same characters with the same counts, for example all
        // 8 spaces of this 43-character text.
        assertArrayEquals(message.chars().sorted().toArray(), shuffled.chars().sorted().toArray());
        assertEquals(Level.WARN, rewritten.getLevel());
        assertEquals("game", rewritten.getLoggerName());
        assertEquals(1234L, rewritten.getTimeMillis());
    }

    @Test
    void emptyMessageComesBackAsTheSameEvent() {
        LogEvent event = event("");
        // assertSame checks identity, so the empty message must yield the input object, not merely
        // an equal copy.
        assertSame(event, new ShuffleRewritePolicy().rewrite(event));
    }
}
