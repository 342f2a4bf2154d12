/*
 * Describes one application by its path name. Setting that name looks up a display name, a
 * description and extra details in three properties files under the working directory's config
 * folder, each keyed by the same name. It also loads every plain file in the matching pics folder
 * as an image icon. Only a failure reading the labels file stops the setter and reaches the
 * caller; the other lookups and the image scan quietly leave their fields as they were.
 */
package ph.lannovel.lang.pojo;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.swing.ImageIcon;

public final class MApp {

    private String applicationName;
    private String applicationPathName;
    private String description;
    private String otherDetails;
    private java.util.List<ImageIcon> images;

    public MApp() {
    }

    public MApp(String applicationPathName) throws IOException {

        setApplicationPathName(applicationPathName);
    }

    public void setApplicationPathName(String applicationPathName) throws IOException {
        this.applicationPathName = applicationPathName;


        Properties prop = new Properties();
        try (FileInputStream labels = new FileInputStream(".\\config\\labels.properties")) {
            prop.load(labels);
        }
        // getProperty gives null when the path name is not a key, so getApplicationName can return
        // null without any error.
        applicationName = prop.getProperty(applicationPathName);

        try (FileInputStream in = new FileInputStream(".\\config\\descriptions.properties")) {
            Properties prop2 = new Properties();

            prop2.load(in);

            description = prop2.getProperty(applicationPathName);
        } catch (IOException ex) {
        }

        try (FileInputStream in = new FileInputStream(".\\config\\otherdescriptions.properties")) {
            Properties prop3 = new Properties();

            prop3.load(in);

            otherDetails = prop3.getProperty(applicationPathName);
        } catch (IOException ex) {
        }
        // Load every image file in the application's picture folder
        try {
            File currentDir = new File("");
            File directory = new File("./pics/" + getApplicationPathName() + "");

            ArrayList<ImageIcon> img = new ArrayList<>();

            // listFiles returns null when the folder is missing, and the loop then throws; the
            // broad catch below swallows that, leaving images unchanged (null for a new object).
            File[] fileList = directory.listFiles();

            for (File file : fileList) {
                if (!file.isDirectory()) {

                    img.add(new ImageIcon(currentDir.getAbsolutePath() + "/pics/" + getApplicationPathName() + "/" + file.getName()));
                }
            }
            // The list is assigned only after the whole scan finishes, so a failure part way
            // through never leaves a partial list in images.
            images = img;



        } catch (Exception ex) {
        }

    }

    public List<ImageIcon> getImages() throws Exception {
        return images;
    }

    public String getApplicationName() {
        return applicationName;
    }

    public String getApplicationPathName() {
        return applicationPathName;
    }

    public String getDescription() {
        return description;
    }

    public String getOtherDetails() {
        return otherDetails;
    }

   
}
