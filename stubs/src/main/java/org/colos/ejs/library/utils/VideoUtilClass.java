// Stand-in for the runtime library's video capture: records nothing.
package org.colos.ejs.library.utils;

public class VideoUtilClass { }
