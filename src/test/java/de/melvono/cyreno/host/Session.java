package de.melvono.cyreno.host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The launcher's run: boots the app, then does one command a line from standard input.
 * Commands: screen | screenshot FILE | tap ID-OR-TEXT | type ID TEXT | back | menu ID (home = Up) | drawer TEXT-OR-ID |
 * start CLASS [key=value ...] [data=URI] | push key=value ... | alarm | wait MILLIS | log | quit.
 */
@RunWith(AppRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Session {

    @Test
    public void run() throws Exception {
        Device device = Device.boot();
        System.out.println("started: " + device.current().getClass().getSimpleName() + " (commands: screen, tap, type, back, menu, drawer, start, push, alarm, wait, screenshot, log, quit)");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            if (line.equals("quit")) break;
            System.out.println("> " + line);
            try {
                System.out.print(run(device, line));
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
        }
    }

    private static String run(Device device, String line) throws Exception {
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
                String[] parts = rest.split("\\s+", 2);
                device.type(parts[0], parts.length > 1 ? parts[1] : "");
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
            case "wait":
                device.settle(Long.parseLong(rest));
                break;
            case "log": {
                StringBuilder out = new StringBuilder();
                for (String entry : device.log()) out.append(entry).append('\n');
                device.log().clear();
                return out.toString();
            }
            default:
                return "unknown command: " + words[0] + "\n";
        }
        return "now: " + (device.current() == null ? "no screen" : device.current().getClass().getSimpleName()) + "\n";
    }

    private static Map<String, String> pairs(List<String> words) {
        Map<String, String> map = new LinkedHashMap<>();
        for (String word : words) {
            int eq = word.indexOf('=');
            if (eq > 0) map.put(word.substring(0, eq), word.substring(eq + 1));
        }
        return map;
    }
}
