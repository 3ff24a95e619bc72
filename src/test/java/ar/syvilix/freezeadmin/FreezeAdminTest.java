/*
 * Runs the FreezeAdmin class inside the scripted console server, feeding one input line per join,
 * move, tick, command or action, and checks both what is printed and what ends up in the save
 * file. Each test hands its lines to run, which passes them to ConsoleServer.run with a temporary
 * folder and returns all printed text. Calling run twice on one folder stands for a server
 * restart.
 */
package ar.syvilix.freezeadmin;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.server.ConsoleServer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FreezeAdminTest {
    @TempDir
    Path folder;
    /**
     * Set before each line is read, so after run it holds the save file as it was when input ran
     * out and before the stopping event; it is null if no file existed then.
     */
    String beforeStop;

    private String run(String... lines) throws Exception {
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        BufferedReader in = new BufferedReader(new StringReader(String.join("\n", lines))) {
            @Override
            public String readLine() throws IOException {
                beforeStop = Files.exists(saveFile()) ? Files.readString(saveFile()) : null;
                return super.readLine();
            }
        };
        // ConsoleServer builds the FreezeAdmin instance only on its first call, so later runs in
        // the same JVM reuse that instance with a fresh server and player list.
        ConsoleServer.run(FreezeAdmin.class.getName(), folder.toFile(), in, new PrintStream(printed, true, UTF_8));
        return printed.toString(UTF_8);
    }

    private Path saveFile() {
        return folder.resolve("config/freezeadmin-frozen.txt");
    }

    /**
     * Split with limit -1 keeps trailing empty pieces: "a x b x" split on "x" gives three pieces,
     * so the count is two; part is read as a regex.
     */
    private static int count(String text, String part) {
        return text.split(part, -1).length - 1;
    }

    @Test
    void freezeNeedsLevelTwoAndAnOnlinePlayerAndMovesTheHoldWhenRepeated() throws Exception {
        // Bob has op level 0, so his three commands fail as unknown; the second freeze of Bob
        // comes after his move, and the saved line shows the new spot.
        String out = run("join Admin 2", "join Bob", "Bob /freeze Bob", "Bob /unfreeze Bob", "Bob /freezelist",
            "Admin /freeze Nobody", "Admin /freeze Bob", "Bob move minecraft:overworld 3 65 3 0 0", "Admin /freeze Bob");
        assertTrue(out.contains("[Bob] Fuiste congelado por un administrador.\n[Admin] Congelaste a Bob.\nresult 1\n"));
        assertEquals(3, count(out, "error Unknown command"));
        assertTrue(out.contains("error No player was found"));
        assertTrue(beforeStop.endsWith("|minecraft:overworld|3.0|65.0|3.0|0.0|0.0\n"));
    }

    @Test
    void unfreezeReleasesAndSavesThenFailsForAPlayerNotFrozen() throws Exception {
        String out = run("join Bob", "/freeze Bob", "/unfreeze Bob", "/unfreeze Bob");
        assertTrue(out.endsWith("[Bob] Fuiste descongelado por un administrador.\n[console] Descongelaste a Bob.\nresult 1\n"
            + "[console] Bob no estaba congelado.\nresult 0\n"));
        // The save file stays on disk but is empty once nobody is frozen.
        assertEquals("", beforeStop);
    }

    @Test
    void freezelistCountsTheFrozenPlayers() throws Exception {
        String out = run("/freezelist", "join Bob", "/freeze Bob", "/freezelist");
        assertTrue(out.contains("[console] No hay jugadores congelados.\nresult 0\n"));
        assertTrue(out.endsWith("[console] Congelados: Bob\nresult 1\n"));
    }

    @Test
    void holdSnapsNearbyPlayersAndTeleportsTheRestBackUnlessTheDimensionIsMissing() throws Exception {
        String out = run("join Bob", "/freeze Bob", "join Carl",
            "Bob move minecraft:overworld 0.01 64 0.01 45 5", "tick", "Bob move minecraft:overworld 1 64 0 45 5", "tick",
            "Bob move minecraft:the_nether 0 64 0 45 5", "tick");
        String held = "Bob minecraft:overworld 0.0 64.0 0.0 ";
        // Bob is held at his join spot 0 64 0: after the 0.01 step he keeps his new rotation,
        // while the 1-block move and the dimension change also reset his rotation to 0 0.
        assertEquals(List.of(held + "45.0 5.0", held + "0.0 0.0", held + "0.0 0.0"),
            out.lines().filter(line -> line.startsWith("Bob")).toList());
        assertTrue(out.endsWith("Carl minecraft:overworld 0.0 64.0 0.0 0.0 0.0\n"));

        // minecraft:moon resolves to no level on this server, so after the restart Bob is not
        // held.
        Files.writeString(saveFile(), beforeStop.replace("overworld", "moon"));
        assertTrue(run("join Bob", "Bob move minecraft:overworld 5 64 5 0 0", "tick").endsWith(" 5.0 64.0 5.0 0.0 0.0\n"));
    }

    @Test
    void frozenPlayersCannotActAndOthersCan() throws Exception {
        List<String> lines = new ArrayList<>(List.of("join Bob", "join Carl", "/freeze Bob"));
        for (String action : "break place multiplace interact attack use using finish release hurt".split(" ")) {
            lines.add("Bob " + action);
            lines.add("Carl " + action);
        }
        // Each action prints Bob's line and then Carl's; interact, the fourth action, also prints
        // the interaction result.
        String bothWays = "cancelled\nallowed\n";
        assertTrue(run(lines.toArray(String[]::new))
            .endsWith("result 1\n" + bothWays.repeat(3) + "cancelled FAIL\nallowed PASS\n" + bothWays.repeat(6)));
    }

    @Test
    void frozenPlayersRunOnlyMessagingAndHelpUnlessOps() throws Exception {
        // Bob's messaging and help commands pass through in any letter case or with extra spaces
        // and fail only as unknown, as do Op's and the console's commands, which gives seven
        // errors and a single cancellation.
        String out = run("join Bob", "join Op 2", "/freeze Bob", "/freeze Op", "Bob /gamemode creative",
            "Bob /msg Op hi", "Bob /  TELL Op hi", "Bob /W Op hi", "Bob /r hi", "Bob /Help",
            "Op /gamemode creative", "/gamemode creative");
        assertTrue(out.contains("[Bob] No podés usar ese comando mientras estás congelado.\ncancelled\n"));
        assertEquals(1, count(out, "cancelled"));
        assertEquals(7, count(out, "error Unknown command"));
    }

    @Test
    void restartKeepsFrozenPlayersListedByUuidAndReadsTheFileUpToABadLine() throws Exception {
        run("join Bob", "Bob move minecraft:the_nether 1.5 70 -2 90 10", "/freeze Bob");
        // The same name gives the same UUID, so the restarted server pulls Bob back to the saved
        // nether spot.
        assertTrue(run("join Bob", "Bob move minecraft:overworld 0 64 0 0 0", "tick")
            .endsWith("Bob minecraft:the_nether 1.5 70.0 -2.0 90.0 10.0\n"));

        String id = "00000000-0000-0000-0000-00000000000";
        // The line with too few fields is skipped and the line with x as a coordinate ends the
        // read, so only Bob and the entry ending in 2 are loaded.
        Files.writeString(saveFile(), beforeStop + id + "1|short\n" + id + "2|overworld|1|2|3|4|5\n"
            + id + "3|overworld|x|2|3|4|5\n" + id + "4|overworld|1|2|3|4|5\n");
        String out = run("/freezelist");
        assertTrue(out.contains(id + "2") && out.endsWith("result 2\n"));
    }
}
