// Stand-in for the runtime library's resource loader: finds a resource by name on its search paths.
package org.opensourcephysics.tools;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ResourceLoader {
  private static final List<String> searchPaths = new ArrayList<>();

  public static void addSearchPath(String path) {
    if (!searchPaths.contains(path)) searchPaths.add(path);
  }

  /** The resource on the first search path, class path or URL, that holds it; or null. */
  public static URL getResource(String name) {
    for (String path : searchPaths) {
      URL url = ResourceLoader.class.getClassLoader().getResource(path + name);
      if (url != null) return url;
      try {
        url = new URL(path + name.replace(" ", "%20"));
        url.openStream().close();
        return url;
      } catch (IOException e) {
        // not on this path
      }
    }
    return null;
  }
}
