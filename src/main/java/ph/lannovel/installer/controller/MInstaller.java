/*
 * Copies program files from a local programs folder into a folder under the Windows Program Files
 * path, then adds a desktop shortcut for each copied file. getProgramList reports the plain files
 * available to install. installProgram copies one file by its path name and then calls
 * createShortcut, and isInstalled checks whether that copy exists. The shortcut is made by writing
 * a VBScript file under ./config and handing it to the desktop's default handler for that file
 * type.
 */
package ph.lannovel.installer.controller;

import java.awt.Desktop;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import ph.lannovel.installer.interfaces.IMInstaller;
import ph.lannovel.lang.pojo.MApp;

public class MInstaller implements IMInstaller
{
    /**
     * Resolved relative to the process working directory.
     */
    public static final String SOURCE = "./programs";
    /**
     * Install folder built from the ProgramFiles environment variable. The trailing backslash lets
     * the app path name be appended directly.
     */
    private String destination = System.getenv("ProgramFiles") + "\\MMPC Systems Development\\";
    

    @Override
    public List<String> getProgramList()
    {
        File directory = new File(SOURCE);
        ArrayList<String> retval = new ArrayList<>();
        // listFiles returns null when the folder is missing, so ./programs must exist before this
        // is called.
        File[] fileList = directory.listFiles();
        for (File file : fileList)
        {
            // Subfolders are left out. Only file names, not full paths, are returned.
            if (!file.isDirectory())
                retval.add(file.getName());
        }
        return retval;
    }

    @Override
    public void installProgram(MApp app)
    {
        try
        {
            File f = new File(System.getenv("ProgramFiles") + "\\MMPC Systems Development\\");
            // mkdir creates only the last folder and does nothing if it already exists. The
            // Program Files folder itself must already exist.
            f.mkdir();
            String destinationPath = destination + app.getApplicationPathName();
            
            File sourceFile = new File(SOURCE + "/" + app.getApplicationPathName());
            File targetFile = new File(destinationPath);
            
            OutputStream outStream;
            try (InputStream inStream = new FileInputStream(sourceFile))
            {
                outStream = new FileOutputStream(targetFile);
                // The file is copied in 1 KB chunks. read returns -1 at end of file, which ends
                // the loop.
                byte[] buffer = new byte[1024];
                int length;
                //copy the file content in bytes
                while ((length = inStream.read(buffer)) > 0)
                {
                    outStream.write(buffer, 0, length);
                }
            }
            outStream.close();
            // Reached only when the copy succeeded. Any IOException skips the shortcut and is
            // logged.
            createShortcut(destinationPath, app.getApplicationName(), app.getDescription());
        } catch (FileNotFoundException ex)
        {
            Logger.getLogger(MInstaller.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex)
        {
            Logger.getLogger(MInstaller.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private void createShortcut(String fileName, String name, String fileDescription)
    {
        BufferedWriter writer = null;
        try
        {
            //write a script that creates the desktop shortcut
            writer = new BufferedWriter( new FileWriter("./config/util.vbs"));
            
            // The script asks WScript.Shell for the user's Desktop folder and creates a .lnk named
            // after the app. The shortcut points at the installed file and carries a fixed
            // argument.
            writer.write("Dim FileName\n" +
                         "\tFileName = \"" + name + "\"\n" +
                         "\t\tSet shortcut = CreateObject(\"WScript.Shell\").CreateShortcut(CreateObject(\"WScript.Shell\").SpecialFolders(\"Desktop\") & + \"\\\" + FileName + \".lnk\")\n" +
                         "\tshortcut.Description = \""+ fileDescription +"\"\n" +
                         "\tshortcut.TargetPath = \"" + fileName + "\"\n" +
                         "\tshortcut.Arguments = \"/Arguments:Shortcut\"\n"+
                         "\tshortcut.Save");
            writer.newLine();
            // The file is closed before it is opened below, so the whole script is on disk. The
            // second close in finally has no effect.
            writer.close();
            Desktop desktop = null;
            if(Desktop.isDesktopSupported())
            {
                desktop = Desktop.getDesktop();
            }

            // new File("").getAbsolutePath() yields the working directory, so this names the same
            // util.vbs written above.
            File currentDir = new File("");
            // Desktop.open passes the .vbs file to its associated handler, which on Windows runs
            // the script.
            desktop.open(new File(currentDir.getAbsolutePath() + "\\config\\util.vbs"));
        } catch (IOException ex)
        {
            Logger.getLogger(MInstaller.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            try {
                if (writer != null) {
                    writer.close();
                }
            } catch (IOException ex) {
                Logger.getLogger(MInstaller.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    @Override
    public boolean isInstalled(MApp app)
    {
        // Checks only that the file exists in the install folder, not its contents or the
        // shortcut.
        File f = new File(destination + app.getApplicationPathName());
        return f.exists();
    }

}
