/*
 * Base class for per-language code templates. Subclasses supply getTemplate, and the format
 * methods fill its placeholders through String.format. advance and getVariableName hand out loop
 * variable names from a counter that reset rewinds.
 */
package org.caltevan.blocks.script.syntax;

public abstract class ScriptSyntax {

    public abstract int getTitleRes();
    public abstract String getTemplate(int type);

    public String formatInt(int type, int value) {
        return String.format(getTemplate(type), value);
    }

    public String formatString(int type, String value) {
        return String.format(getTemplate(type), value);
    }

    public String formatTwoStrings(int type, String value1, String value2) {
        return String.format(getTemplate(type), value1, value2);
    }

    /**
     * Only language 1 is mapped; any other value returns null.
     */
    public static ScriptSyntax create(int language) {
        ScriptSyntax syntax = null;
        switch (language) {
            case 1:
                syntax = new JavaScriptSyntax();
                break;
        }
        return syntax;
    }

    private String variableName = "";
    private int counter = 0;

    /**
     * Rewinds only the counter; the last name stays until advance runs again.
     */
    public void reset() {
        counter = 0;
    }

    // Picks the next loop variable name, cycling i, j, k and then i2, j2, k2, ...
    public void advance(int width) {
        // With counter 4, type is 1 and depth is 1, giving "j2". Width then moves the counter, so
        // a width of 0 repeats the same name next time.
        final int type = counter % 3;
        final int depth = counter / 3;

        switch (type) {
            case 0:
                if (depth == 0) {
                    variableName = "i";
                } else {
                    variableName = "i" + (depth + 1);
                }
                break;
            case 1:
                if (depth == 0) {
                    variableName = "j";
                } else {
                    variableName = "j" + (depth + 1);
                }
                break;
            case 2:
                if (depth == 0) {
                    variableName = "k";
                } else {
                    variableName = "k" + (depth + 1);
                }
                break;
        }

        counter += width;
    }

    public String getVariableName() {
        return variableName;
    }
}
