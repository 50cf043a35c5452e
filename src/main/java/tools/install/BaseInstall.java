/*
 * Unpacks a zip package under a base folder, records each extracted path in a per-id file in the
 * user's home, then runs the INI file's delete steps. Uninstall deletes the recorded paths and
 * then the record. Every package or INI path must resolve inside the base folder, and install only
 * prints its failures.
 */
package tools.install;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.zip.*;
import tools.install.engines.InstallCriticalException;

public abstract class BaseInstall {
    protected String INSTALLATIONNAME, INSTALLINI, INSTALLJARNAME, UNINSTALLDISPLAYSTRING, OMADISPLAYSTRING;
    protected int INSTALLAUTRYDBID;

    public abstract void checkDependencies(String basedir, String installIni);

    /**
     * Checks only that the INI file exists as a regular file under basedir; dependsOn and name are
     * not read.
     */
    public void checkDependencies(String basedir, String installIni, String dependsOn, String name) {
	if (!new File(basedir, installIni).isFile())
	    throw new IllegalStateException(installIni + " not in " + basedir);
    }

    public void install(String basedir, String installPackage) {
	try {
	    if (basedir == null)
		basedir = ".";
	    LinkedList<String> paths = new LinkedList<>();
	    try (ZipInputStream zip = new ZipInputStream(new FileInputStream(installPackage))) {
		for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
		    Path path = inside(basedir, entry.getName());
		    Files.createDirectories(entry.isDirectory() ? path : path.getParent());
		    if (!entry.isDirectory())
			Files.copy(zip, path, StandardCopyOption.REPLACE_EXISTING);
		    // Prepending puts children before their parent directories, so uninstall can empty a
		    // directory before it tries to delete it.
		    paths.addFirst(path.toString());
		}
	    }
	    // The id names the record, e.g. 7 gives install7.db in user.home.
	    Files.write(record("" + INSTALLAUTRYDBID), paths);
	    checkDependencies(basedir, INSTALLINI);
	    runinstall(basedir, INSTALLINI);
	} catch (Exception e) {
	    System.out.println(INSTALLATIONNAME + " install failed: " + e);
	}
    }

    public void runinstall(String basedir, String installIni) throws Exception {
	// Only lines starting with "delete=" act: the text after those seven characters names a file
	// inside basedir, and a failed delete aborts.
	for (String line : Files.readAllLines(Paths.get(basedir, installIni)))
	    if (line.startsWith("delete=") && !inside(basedir, line.substring(7)).toFile().delete())
		throw new InstallCriticalException(line);
    }

    public void unInstall() {
	try {
	    Path record = record("" + INSTALLAUTRYDBID);
	    for (String path : Files.readAllLines(record))
		new File(path).delete();
	    Files.delete(record);
	} catch (IOException e) {
	    System.out.println(UNINSTALLDISPLAYSTRING + ": nothing installed");
	}
    }

    public static void usage() {
	System.out.println("Usage: -u | -i PACKAGE | -ic PACKAGE FOLDER");
    }

    private Path inside(String basedir, String name) {
	// Example: basedir "/opt/app" and name "a/../../etc" normalize to "/etc", which lies outside
	// "/opt/app", so it is rejected.
	Path base = Paths.get(basedir).toAbsolutePath().normalize(), path = base.resolve(name).normalize();
	if (!path.startsWith(base))
	    throw new IllegalStateException(name);
	return path;
    }

    private Path record(String id) {
	return Paths.get(System.getProperty("user.home"), "install" + id + ".db");
    }
}
