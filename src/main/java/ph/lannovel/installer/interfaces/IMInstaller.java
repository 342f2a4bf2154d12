package ph.lannovel.installer.interfaces;

import java.util.List;

import ph.lannovel.lang.pojo.MApp;

public interface IMInstaller
{
    /**
     * MApp List
     * @return names of the available program files
     */
    
    public List<String> getProgramList();
    
    /**
     * Install Program
     * @param app
     */
    
    public void installProgram(MApp app);
    
    /**
     * For Determining if app is already installed
     * @param app
     * @return true if the program file exists in the install folder
     */
    
    public boolean isInstalled(MApp app);
}
