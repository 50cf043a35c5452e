/*
 * Declares the dependency check and INI-driven install step, which may throw
 * InstallCriticalException.
 */
package tools.install;

import tools.install.engines.InstallCriticalException;

public interface InstallInterface {
    void checkDependencies(String basedir, String installIni);

    void runinstall(String basedir, String installIni) throws InstallCriticalException;
}
