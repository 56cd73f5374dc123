/*
 * Runs the system ping command against a host and delivers its output as one string through an
 * Observable. ping() defers the work to run() on the io scheduler, so nothing starts until someone
 * subscribes. run() reads all of the output before it waits for the exit code.
 */
package com.tg.live.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/** Runs the system ping against a host and gives its output (an error when ping fails). */
public class PingClient {

    public static Observable<String> ping(String host) {
        return Observable.fromCallable(() -> run(host)).subscribeOn(Schedulers.io());
    }

    private static String run(String host) throws IOException, InterruptedException {
        // Sends three requests within a five-second deadline, with error text merged into the same
        // output.
        Process process = new ProcessBuilder("ping", "-c", "3", "-w", "5", host).redirectErrorStream(true).start();
        StringBuilder output = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
            String line;
            while ((line = reader.readLine()) != null) {
                output.append(line).append('\n');
            }
        }
        if (process.waitFor() != 0) {
            throw new IOException(output.toString());
        }
        return output.toString();
    }
}
