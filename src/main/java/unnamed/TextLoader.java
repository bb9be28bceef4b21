/*
 * Reads a jar resource as UTF-8 one character at a time and returns its lines, split on '\n' with
 * every '\r' dropped, so LF and CRLF files give the same lines.
 */
package unnamed;

import java.io.InputStreamReader;
import java.util.Vector;

/**
 * Reads a UTF-8 text resource from the jar into its lines.
 */
public final class TextLoader {

    public static String[] load(String path) {
        Vector lines = new Vector();
        StringBuffer line = new StringBuffer();
        try {
            InputStreamReader reader = new InputStreamReader(TextLoader.class.getResourceAsStream(path), "UTF-8");
            int c;
            while ((c = reader.read()) != -1) {
                if (c == '\n') {
                    lines.addElement(line.toString());
                    line.setLength(0);
                } else if (c != '\r') {
                    line.append((char) c);
                }
            }
            reader.close();
        } catch (Exception e) {
            // Any failure, including a missing resource, prints the path and the error and keeps
            // the lines read so far, which may be none.
            System.out.println("----------------" + path + " " + e);
        }
        // A last line with no '\n' after it is kept here; a file ending in '\n' adds no empty last
        // line.
        if (line.length() > 0) {
            lines.addElement(line.toString());
        }
        String[] result = new String[lines.size()];
        lines.copyInto(result);
        return result;
    }
}
