// Stand-in for the runtime library's translator: the project ships no translations.
package org.colos.ejs.library.utils;

import org.colos.ejs.library.Simulation;

public class TranslatorUtilClass {
  public TranslatorUtilClass(Simulation simulation) { }

  /** With no translations, every key gives its default. */
  public String translateString(String key, String defaultValue) { return defaultValue; }
}
