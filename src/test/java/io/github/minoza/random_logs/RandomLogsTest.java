/*
 * Tests that constructing RandomLogs rewires the live Log4j configuration. The test first attaches
 * its own rewrite appender, built on ShuffleRewritePolicy, to the root logger. It then constructs
 * the mod and logs one line. Finally it checks the root logger's appender names and the last line
 * of the log file.
 */
package io.github.minoza.random_logs;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.LoggerContext;
import org.apache.logging.log4j.core.appender.rewrite.RewriteAppender;
import org.apache.logging.log4j.core.config.AppenderRef;
import org.apache.logging.log4j.core.config.Configuration;
import org.junit.jupiter.api.Test;

/**
 * Checks the mod as the loader starts it, under a configuration like the game's.
 */
class RandomLogsTest {
    @Test
    void constructionRoutesLoggersThroughShufflingWrappersButLeavesRewriteAppenders() throws Exception {
        // The cast to the core LoggerContext exposes the mutable Configuration; it only works when
        // log4j-core backs the API.
        Configuration config = ((LoggerContext) LogManager.getContext(false)).getConfiguration();
        // "true" sets ignoreExceptions; this appender already forwards to Console, so the test can
        // check that the mod leaves it alone.
        RewriteAppender rewriting = RewriteAppender.createAppender("Rewriting", "true",
                new AppenderRef[]{AppenderRef.createAppenderRef("Console", null, null)}, config,
                new ShuffleRewritePolicy(), null);
        rewriting.start();
        config.addAppender(rewriting);
        config.getRootLogger().addAppender(rewriting, null, null);

        new RandomLogs();
        String message = "the quick brown fox jumps over the lazy dog";
        LogManager.getLogger(RandomLogsTest.class).info(message);

        // Console and File are expected to be swapped for "_shuffled" wrappers, while "Rewriting"
        // keeps its own name.
        assertEquals(Set.of("Console_shuffled", "File_shuffled", "Rewriting"),
                config.getRootLogger().getAppenders().keySet());
        List<String> lines = Files.readAllLines(Path.of("target/logs/latest.log"));
        String last = lines.get(lines.size() - 1);
        // The +3 skips the "]: " separator, leaving only the logged text.
        String logged = last.substring(last.indexOf("]: ") + 3);
        assertNotEquals(message, logged);
        assertArrayEquals(message.chars().sorted().toArray(), logged.chars().sorted().toArray());
    }
}
