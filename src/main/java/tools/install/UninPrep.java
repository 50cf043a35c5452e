package tools.install;

import tools.install.engines.InstallCriticalException;

public class UninPrep extends BaseInstall implements InstallInterface {


    /**
     * Construct an object with default parameters
     */
    public UninPrep() {
	super.INSTALLATIONNAME = "Uninstall";
	super.INSTALLINI = "UninPrep.ini";
        super.INSTALLJARNAME = "uninprep.jar";
	super.UNINSTALLDISPLAYSTRING = "Uninstall";
	super.INSTALLAUTRYDBID = 3;
	super.OMADISPLAYSTRING = null;
    }

    /**
     * Check for any necessary dependencies before running the install
     *
     * @param basedir the root of the installation directory
     * @param installIni name of the install script
     */
    public void checkDependencies(String basedir, String installIni) {
        checkDependencies(basedir, installIni, "0", null);
    }

    /**
     * Run the installation, using the specified directory as the root of the
     * installation. Any exception is printed and swallowed.
     *
     * @param basedir the root of the installation directory
     * @param installIni name of the install script
     */
    public void runinstall(String basedir, String installIni) throws InstallCriticalException {
	System.out.println("UninPrep : runinstallinside runinstall");
        // Any Exception from the base run is printed here, not propagated, so a failed run still
        // returns normally.
        try {
	    super.runinstall(basedir,installIni);
	} catch (Exception e) {
            System.out.println("UninPrep runinstall():The Exception" + e);
	} 
    }

    /**
     * The main method for UninPrep.
     *
     * @param args options for installing
     */
    public static void main(String args[]) {
	System.out.println("UninPrep: MainInside Main");
	BaseInstall uninPrepInstall = new UninPrep();
  
	// With no arguments, with -i lacking a package, or with -ic lacking its third argument, the
	// array access throws and usage is printed instead. An unrecognised flag, matched
	// case-insensitively, does nothing.
	try {
	    if (args[0].equalsIgnoreCase("-u")) {
		uninPrepInstall.unInstall();
	    } else if (args[0].equalsIgnoreCase("-i")) {
		uninPrepInstall.install(null, args[1]);
	    } else if (args[0].equalsIgnoreCase("-ic")) {
		String installPackage = args[1];
		// The order is swapped from the command line: args[2] is passed first and args[1] is the
		// package.
		uninPrepInstall.install(args[2], installPackage);
	    }
	} catch (ArrayIndexOutOfBoundsException e) {
	    BaseInstall.usage();
	}
    }

}
