// Stand-in for org.intel.openvino.Core (OpenVINO's Java API, native and not served): the inference engine's entry, built from a plugins file.
package org.intel.openvino;

import java.io.File;

public class Core {
    public final File pluginsXml;

    /**
     * Only checks that the file exists, whereas OpenVINO's Core loads the plugins it lists.
     */
    public Core(String xmlConfigFile) {
        pluginsXml = new File(xmlConfigFile);
        if (!pluginsXml.isFile()) {
            throw new IllegalArgumentException("no plugins file at " + xmlConfigFile);
        }
    }
}
