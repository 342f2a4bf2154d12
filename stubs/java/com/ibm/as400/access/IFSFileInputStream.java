// Stand-in for the IBM i (jt400): reads an integrated-file-system path from the folder ifs under
// system property standin.dir, e.g. <standin.dir>/ifs/QSYS.LIB/IMAGE.LIB/#123.FILE/#123.MBR.
package com.ibm.as400.access;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Input stream over a file of the IFS, read as the signed-on user profile.
 */
public class IFSFileInputStream extends FileInputStream {

	public IFSFileInputStream(AS400 system, String name) throws AS400SecurityException, IOException {
		super(file(system, name));
	}

	private static File file(AS400 system, String name) throws AS400SecurityException {
		system.getHostConnection();
		return new File(System.getProperty("standin.dir", "target/standin"), "ifs/" + name);
	}
}
