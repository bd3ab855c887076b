package com.fenrozo.filearranger;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Starts the program the README's way (start.sh, on the DISPLAY it is given) and waits until the
 * first explorer lists the home folder; the workspace log then holds no error. The program is
 * stopped by its pid, at the latest after two minutes.
 */
public class StartIT
{

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    @Test
    public void explorerOpensAtHomeWithoutErrors() throws Exception
    {
        ProcessBuilder builder = new ProcessBuilder("sh", new File("../start.sh").getAbsolutePath());
        builder.environment().put("FA_DATA", data.getRoot().getAbsolutePath());
        final Process program = builder.redirectErrorStream(true).start();
        Timer timer = new Timer(true);
        timer.schedule(new TimerTask()
        {
            public void run()
            {
                program.destroy();
            }
        }, TimeUnit.MINUTES.toMillis(2));
        String expected = "TableViewer().setInput(file://" + System.getProperty("user.home") + ")";
        boolean listed = false;
        try (BufferedReader out = new BufferedReader(new InputStreamReader(program.getInputStream())))
        {
            String line;
            while (!listed && (line = out.readLine()) != null)
            {
                System.out.println(line);
                listed = line.equals(expected);
            }
        }
        finally
        {
            timer.cancel();
            program.destroy();
            program.waitFor(30, TimeUnit.SECONDS);
        }
        assertTrue("no line " + expected, listed);
        File log = new File(data.getRoot(), "workspace/.metadata/.log");
        String logged = log.exists() ? Files.readString(log.toPath()) : "";
        assertFalse(logged, Pattern.compile("^!ENTRY \\S+ 4 ", Pattern.MULTILINE).matcher(logged).find());
    }
}
