// Stand-in for the runtime library's full data tool.
package org.opensourcephysics.tools;

public class ToolForDataFull extends ToolForData { }
