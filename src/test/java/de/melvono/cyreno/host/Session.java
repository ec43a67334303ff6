/*
 * Runs the launcher as a single JUnit test under AppRunner: it boots the app through Device, hands
 * it a push token, then reads standard input a line at a time and turns each command into a Device
 * call, printing what that call returns or else the top activity's simple name. A RuntimeException
 * whose root cause carries PROCESS_EXIT marks the app ending its process. A rebirth, recognised by
 * a ProcessPhoenix frame in that cause's stack trace, starts a new device; any other exit ends the
 * loop. Launcher's security manager turns System.exit into that exception only while RUNNING is
 * true.
 */
package de.melvono.cyreno.host;

import android.app.Notification;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The launcher's run: boots the app, then does one command a line from standard input.
 * Commands: screen | screenshot FILE | tap ID-OR-TEXT | type ID TEXT | scroll ID-OR-TEXT [up] | back | menu ID (home = Up) |
 * drawer TEXT-OR-ID | start CLASS [key=value ...] [data=URI] | push key=value ... | alarm | notifications |
 * notification N | wait MILLIS | log | backend up|down | restart | quit.
 * When the app ends its process, the session ends; a ProcessPhoenix rebirth (and {@code restart}) starts the app again
 * in a new process that keeps the app's data.
 */
@RunWith(AppRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Session {
    /**
     * System property that is "true" only while the command loop runs; Launcher's exit check reads
     * it with Boolean.getBoolean.
     */
    static final String RUNNING = "cyreno.session.running";
    /**
     * The message of the exception Launcher's exit check throws, compared against the root cause's
     * message to tell a process end from an ordinary error.
     */
    static final String PROCESS_EXIT = "the app ended its process";

    @Test
    public void run() throws Exception {
        // Set before booting, so an exit during the first start is already caught.
        System.setProperty(RUNNING, "true");
        Device device = Device.boot();
        // on a device with Play services, Firebase issues the push token at the first start
        device.issuePushToken("launcher-" + System.currentTimeMillis());
        System.out.println("started: " + device.current().getClass().getSimpleName() + " (commands: screen, tap, type, scroll, back, menu, drawer, start, push, alarm, notifications, notification, wait, screenshot, log, restart, quit)");
        String line;
        while ((line = readLine()) != null) {
            line = line.trim();
            // Blank lines and lines starting with # are skipped without an echo, and quit ends the
            // loop without one, so scripts can carry comments.
            if (line.isEmpty() || line.startsWith("#")) continue;
            if (line.equals("quit")) break;
            System.out.println("> " + line);
            try {
                // restart is handled here rather than in run(Device, String) because it replaces
                // the device that later commands use.
                if (line.equals("restart")) device = restart(device);
                else System.out.print(run(device, line));
            } catch (RuntimeException e) {
                // Any other failure is printed, and the loop goes on with the next line.
                if (!PROCESS_EXIT.equals(rootMessage(e))) {
                    System.out.println("error: " + e);
                    continue;
                }
                // Only the root cause's stack trace is searched, so the exit must have been raised
                // beneath a ProcessPhoenix frame to count as a rebirth.
                boolean rebirth = java.util.Arrays.toString(rootCause(e).getStackTrace()).contains("ProcessPhoenix");
                System.out.println(rebirth ? "the app restarts its process" : "the app ended its process");
                if (!rebirth) break;
                device = restart(device);
            }
        }
        // Cleared so that a later System.exit is let through instead of being turned into an
        // exception.
        System.setProperty(RUNNING, "false");
    }

    /** The app's process ends; the launcher icon (or ProcessPhoenix) starts the app in a new one. */
    private static Device restart(Device device) {
        Device started = device.restart();
        System.out.println("started: " + started.current().getClass().getSimpleName());
        return started;
    }

    /**
     * Follows getCause to the innermost throwable; one with no cause is its own root.
     */
    private static Throwable rootCause(Throwable e) {
        while (e.getCause() != null) e = e.getCause();
        return e;
    }

    private static String rootMessage(Throwable e) {
        return rootCause(e).getMessage();
    }

    /** One line of standard input, read unbuffered so that a restarted session goes on with the next line. */
    private static String readLine() throws java.io.IOException {
        java.io.ByteArrayOutputStream line = new java.io.ByteArrayOutputStream();
        int b;
        while ((b = System.in.read()) != -1 && b != '\n') line.write(b);
        // Returns null only at end of input with nothing read, so a last line without a newline is
        // still returned; a trailing carriage return stays here, and the caller's trim removes it.
        return b == -1 && line.size() == 0 ? null : new String(line.toByteArray(), StandardCharsets.UTF_8);
    }

    private static String run(Device device, String line) throws Exception {
        // Splits off only the command word, so the rest keeps its inner spaces: "tap Sign in" taps
        // the target "Sign in".
        String[] words = line.split("\\s+", 2);
        String rest = words.length > 1 ? words[1] : "";
        switch (words[0]) {
            case "screen":
                return device.screen();
            case "screenshot":
                device.screenshot(rest);
                return "saved " + rest + "\n";
            case "tap":
                device.tap(rest);
                break;
            case "type": {
                // The first word is the id and the remainder the text: "type email a b" types "a
                // b" into #email, and a bare id types an empty string.
                String[] parts = rest.split("\\s+", 2);
                device.type(parts[0], parts.length > 1 ? parts[1] : "");
                break;
            }
            case "scroll": {
                // "scroll list up" scrolls "list" upward; "scroll up" alone has no leading space
                // before up and so scrolls the target named "up" down.
                boolean up = rest.endsWith(" up");
                device.scroll(up ? rest.substring(0, rest.length() - 3) : rest, up);
                break;
            }
            case "back":
                device.back();
                break;
            case "menu":
                device.menu(rest);
                break;
            case "drawer":
                device.drawer(rest);
                break;
            case "start": {
                // The first word is the class name; the rest become extras, and a data= pair is
                // taken out to become the intent's URI.
                List<String> parts = Arrays.asList(rest.split("\\s+"));
                Map<String, String> extras = pairs(parts.subList(1, parts.size()));
                String data = extras.remove("data");
                device.open(parts.get(0), extras, data);
                break;
            }
            case "push":
                device.push(pairs(Arrays.asList(rest.split("\\s+"))));
                break;
            case "alarm":
                if (!device.fireAlarm()) return "no alarm is due\n";
                break;
            case "notifications": {
                StringBuilder out = new StringBuilder();
                int number = 1;
                for (Notification shown : device.notifications()) {
                    out.append(number++).append(". ").append(shown.getChannelId()).append(": ")
                            .append(shown.extras.getCharSequence(Notification.EXTRA_TITLE)).append(" | ")
                            .append(shown.extras.getCharSequence(Notification.EXTRA_TEXT)).append('\n');
                }
                // number still being 1 means no notification was listed.
                return number == 1 ? "no notifications\n" : out.toString();
            }
            case "notification":
                device.openNotification(Integer.parseInt(rest));
                break;
            case "backend":
                System.setProperty(AppRunner.BACKEND_DOWN, String.valueOf(rest.equals("down")));
                StandIns.backend().setUnavailable(rest.equals("down"));
                return "backend " + rest + "\n";
            case "wait":
                device.settle(Long.parseLong(rest));
                break;
            case "log": {
                StringBuilder out = new StringBuilder();
                for (String entry : device.log()) out.append(entry).append('\n');
                // Cleared after reading, so each log command shows only what happened since the
                // last one.
                device.log().clear();
                return out.toString();
            }
            default:
                return "unknown command: " + words[0] + "\n";
        }
        // Commands that act on the app fall through to here and report the screen they left.
        return "now: " + (device.current() == null ? "no screen" : device.current().getClass().getSimpleName()) + "\n";
    }

    private static Map<String, String> pairs(List<String> words) {
        Map<String, String> map = new LinkedHashMap<>();
        for (String word : words) {
            int eq = word.indexOf('=');
            // eq > 0 drops words with no '=' or an empty key; "a=b=c" gives key a with value
            // "b=c", and a repeated key keeps its last value in its first place.
            if (eq > 0) map.put(word.substring(0, eq), word.substring(eq + 1));
        }
        return map;
    }
}
