package io.github.minoza.random_logs;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Plays the game's part for a try: starts the mod as the loader does, then logs each line of standard input.
 */
public class ExampleGame {
    public static void main(String[] args) throws Exception {
        // The mod is constructed before any input is read, so every logged line already goes
        // through the appenders it sets up.
        new RandomLogs();
        Logger logger = LogManager.getLogger(ExampleGame.class);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            logger.info(line);
        }
    }
}
