/*
 * Builds a working folder with one jar, its label and description entries and one picture, then
 * checks the result. MInstaller should list the jar, MApp should read its name, description and
 * images, and installing should copy the jar under ProgramFiles and write a shortcut script into
 * config. The @Before method calls removeThem first, so leftovers from an earlier failed run
 * cannot change the program listing. The @After method deletes everything again, including the
 * installed copy.
 */
package ph.lannovel.installer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import ph.lannovel.installer.controller.MInstaller;
import ph.lannovel.lang.pojo.MApp;

/**
 * The installer and MApp read from the working folder: programs/, config/ and pics/ (and, on
 * Linux, the Windows-named ".\config\*.properties" files). The test makes its own and removes them.
 */
public class MInstallerTest {

    /**
     * Used as the program file name, the key in both properties files and the pictures subfolder
     * name.
     */
    private static final String APP = "Parts.jar";
    private static final byte[] PROGRAM = "program bytes".getBytes(StandardCharsets.UTF_8);
    /**
     * Where the installer is expected to copy the jar; removeThem deletes it after each test.
     */
    private static final Path INSTALLED = Paths.get(System.getenv("ProgramFiles") + "\\MMPC Systems Development\\" + APP);
    /**
     * Everything removeThem deletes: the three folders and the two backslash-named files, which on
     * a non-Windows system sit in the working folder rather than inside config.
     */
    private static final String[] MADE = { "programs", "config", "pics", ".\\config\\labels.properties", ".\\config\\descriptions.properties" };

    @Before
    public void programsOfOurOwn() throws IOException {
        removeThem();
        // A subfolder beside the jar, which the listing must leave out, since only the jar is
        // expected.
        Files.createDirectories(Paths.get("programs", "Folder"));
        Files.write(Paths.get("programs", APP), PROGRAM);
        Files.createDirectories(Paths.get("config"));
        Files.write(Paths.get(".\\config\\labels.properties"), (APP + "=Genuine Parts\n").getBytes(StandardCharsets.UTF_8));
        Files.write(Paths.get(".\\config\\descriptions.properties"), (APP + "=Parts inquiry\n").getBytes(StandardCharsets.UTF_8));
        Files.createDirectories(Paths.get("pics", APP));
        // One 4×4 image, so getImages is expected to return exactly one entry.
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", new File("pics/" + APP + "/shot.png"));
    }

    @After
    public void removeThem() throws IOException {
        for (String made : MADE) {
            Path path = Paths.get(made);
            if (Files.exists(path))
                try (Stream<Path> walk = Files.walk(path)) {
                    // Reverse order deletes children before their parents, e.g.
                    // pics/Parts.jar/shot.png, then pics/Parts.jar, then pics.
                    walk.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
                }
        }
        Files.deleteIfExists(INSTALLED);
    }

    @Test
    public void installCopiesTheProgramAndWritesItsShortcutScript() throws Exception {
        MInstaller installer = new MInstaller();
        assertEquals("[" + APP + "]", installer.getProgramList().toString());
        MApp app = new MApp(APP);
        assertEquals("Genuine Parts", app.getApplicationName());
        assertEquals("Parts inquiry", app.getDescription());
        assertEquals(1, app.getImages().size());
        // Not installed yet, since the installed path was deleted in setup.
        assertFalse(installer.isInstalled(app));
        try {
            installer.installProgram(app);
        } catch (IllegalArgumentException | UnsupportedOperationException | NullPointerException windowsOnly) {
            // its last step has Windows open the script by a Windows path, which names no file here
        }
        // The jar copy is checked after the catch, so it counts even if the final Windows step
        // threw.
        assertTrue(installer.isInstalled(app));
        assertArrayEquals(PROGRAM, Files.readAllBytes(INSTALLED));
        // The script's own lines end with "\n", while its last line ends with the platform line
        // separator.
        String script = new String(Files.readAllBytes(Paths.get("config", "util.vbs")), StandardCharsets.UTF_8);
        assertTrue(script.contains("FileName = \"Genuine Parts\"\n"));
        assertTrue(script.contains("shortcut.Description = \"Parts inquiry\"\n"));
        assertTrue(script.contains("shortcut.TargetPath = \"" + INSTALLED + "\"\n"));
        assertTrue(script.endsWith("shortcut.Save" + System.lineSeparator()));
    }
}
