/*
 * When the mod is constructed, every appender in the active Log4j configuration that is not
 * already a rewrite appender gets wrapped in a RewriteAppender. The wrapper runs events through
 * one shared ShuffleRewritePolicy and forwards them to the original. Logger configs that named the
 * original are switched to the wrapper, and the loggers are then refreshed. Any exception is
 * printed to standard error instead of stopping mod loading.
 */
package io.github.minoza.random_logs;

import java.util.Map;

import net.minecraftforge.fml.common.Mod;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.Appender;
import org.apache.logging.log4j.core.LoggerContext;
import org.apache.logging.log4j.core.appender.rewrite.RewriteAppender;
import org.apache.logging.log4j.core.config.AppenderRef;
import org.apache.logging.log4j.core.config.Configuration;
import org.apache.logging.log4j.core.config.LoggerConfig;

@Mod(RandomLogs.MOD_ID)
public class RandomLogs {
    public static final String MOD_ID = "random_logs";
    public RandomLogs() {
        try {
            LoggerContext context = (LoggerContext) LogManager.getContext(false);
            Configuration config = context.getConfiguration();

            ShuffleRewritePolicy shufflePolicy = new ShuffleRewritePolicy();

            for (Map.Entry<String, Appender> entry : config.getAppenders().entrySet()) {
                String appenderName = entry.getKey();
                Appender originalAppender = entry.getValue();

                // Skipping rewrite appenders keeps existing wrappers from being wrapped again.
                if (originalAppender instanceof RewriteAppender) {
                    continue;
                }

                // The reference uses the original appender's name, so the wrapper forwards
                // rewritten events to it.
                AppenderRef[] refs = { AppenderRef.createAppenderRef(appenderName, null, null) };

                RewriteAppender rewriteAppender = RewriteAppender.createAppender(
                        appenderName + "_shuffled",
                        "true",
                        refs,
                        config,
                        shufflePolicy,
                        null
                );

                // Started before any logger points at it, so it can take events at once.
                rewriteAppender.start();

                // Route every logger that used the original appender through the shuffling wrapper instead
                for (LoggerConfig loggerConfig : config.getLoggers().values()) {
                    // Only loggers that list this appender directly are changed.
                    if (loggerConfig.getAppenders().containsKey(appenderName)) {
                        loggerConfig.removeAppender(appenderName);
                        loggerConfig.addAppender(rewriteAppender, null, null);
                    }
                }
            }

            // Pushes the edited configuration to loggers that already exist.
            context.updateLoggers();
        } catch (Exception e) {
            System.err.println("Failed to inject crazy log layout: " + e.getMessage());
            e.printStackTrace();
        }
    }
}
