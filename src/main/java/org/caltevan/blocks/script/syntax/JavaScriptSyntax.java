/*
 * Maps numeric template types to JavaScript source fragments: getTemplate returns a format string,
 * which the ScriptSyntax helpers pass to String.format together with the arguments. Templates come
 * in three shapes: plain statements ending in a semicolon, bare expressions meant to fill another
 * template's placeholder, and openers ending in an open brace, for which cases 3, 4 and 120 supply
 * closing text. Placeholders are positional (%1$s, %1$d), so one argument can appear more than
 * once or out of order.
 */
package org.caltevan.blocks.script.syntax;

import kr.norsalor.android.stack.mini.school.R;

public final class JavaScriptSyntax extends ScriptSyntax {

    @Override
    public int getTitleRes() {
        return R.string.language_javascript;
    }

    /**
     * A switch over type, with cases grouped in numbered bands separated by gaps such as 7 to 9
     * and 16 to 19. Any type without a case falls through to the empty string.
     */
    @Override
    public String getTemplate(int type) {
        // This is the result for unknown types. String.format on an empty string ignores extra
        // arguments and returns an empty string, so an unknown type produces no code rather than
        // an exception.
        String result = "";
        switch (type) {
            // Punctuation tokens for grouping and blocks; case 4 closes both the function
            // expression and the addEventListener call that cases 10 to 14 open.
            case 0:
                result = "(";
                break;
            case 1:
                result = ")";
                break;
            case 2:
                result = "{";
                break;
            case 3:
                result = "}";
                break;
            case 4:
                result = "});";
                break;
            case 5:
                result = "true";
                break;
            case 6:
                result = "false";
                break;

            // Event handler openers: each starts addEventListener with an inline function and
            // leaves the body open.
            case 10:
                result = "addEventListener('run', function() {";
                break;
            // Puts a guard on a second line, indented by seven spaces after the newline.
            // formatString(11, "ready") gives the opener followed by "if (ready == false)
            // return;", so the body runs only when the condition holds.
            case 11:
                result = "addEventListener('custom', function() {\n"
                        + "       if (%1$s == false) return;";
                break;
            case 12:
                result = "addEventListener('oid', function() {\n"
                        + "       if (frontOid != %1$s) return;";
                break;
            case 13:
                result = "addEventListener('oid', function() {\n"
                        + "       if (backOid != %1$s) return;";
                break;
            // Uses %1$d, so it must go through formatInt: formatInt(14, 3) gives
            // "addEventListener('message3', function() {". Passing a String would make
            // String.format throw IllegalFormatConversionException.
            case 14:
                result = "addEventListener('message%1$d', function() {";
                break;
            // Pairs with case 14: formatInt(15, 3) yields "dispatchEvent('message3');", the event
            // name that case 14 listens for.
            case 15:
                result = "dispatchEvent('message%1$d');";
                break;

            case 20:
                result = "hello();";
                break;
            case 21:
                result = "moveForward();";
                break;
            case 22:
                result = "moveBackward();";
                break;
            case 23:
                result = "turnLeft();";
                break;
            case 24:
                result = "turnRight();";
                break;
            // Timed movement, with the argument inserted verbatim: formatString(25, "2") yields
            // "moveForwardForSecs(2);".
            case 25:
                result = "moveForwardForSecs(%1$s);";
                break;
            case 26:
                result = "moveBackwardForSecs(%1$s);";
                break;
            case 27:
                result = "turnLeftForSecs(%1$s);";
                break;
            case 28:
                result = "turnRightForSecs(%1$s);";
                break;
            // Two-argument calls, filled in order by formatTwoStrings.
            case 29:
                result = "setWheelTo(%1$s, %2$s);";
                break;
            case 30:
                result = "changeWheelBy(%1$s, %2$s);";
                break;
            case 31:
                result = "stop();";
                break;
            case 32:
                result = "setPadSizeTo(%1$s, %2$s);";
                break;
            // Bare expressions with no semicolon, used inside another template's placeholder:
            // formatTwoStrings(164, "positionX", "10") gives "positionX > 10".
            case 33:
                result = "positionX";
                break;
            case 34:
                result = "positionY";
                break;
            case 35:
                result = "orientation";
                break;

            case 40:
                result = "turnOnEyes();";
                break;
            case 41:
                result = "blinkEyes(%1$s);";
                break;
            // Constant expressions that can fill the placeholder of case 45, as in
            // "setEyeColorTo(Color.RED);".
            case 42:
                result = "Color.RED";
                break;
            case 43:
                result = "Color.GREEN";
                break;
            case 44:
                result = "Color.BLUE";
                break;
            case 45:
                result = "setEyeColorTo(%1$s);";
                break;
            case 46:
                result = "turnOnBodyLed();";
                break;
            case 47:
                result = "turnOffBodyLed();";
                break;
            case 48:
                result = "setBodyLedTo(%1$s);";
                break;
            case 49:
                result = "changeBodyLedBy(%1$s);";
                break;
            case 50:
                result = "turnOnFrontLed();";
                break;
            case 51:
                result = "turnOffFrontLed();";
                break;

            case 60:
                result = "beep();";
                break;
            case 61:
                result = "setBuzzerTo(%1$s);";
                break;
            case 62:
                result = "changeBuzzerBy(%1$s);";
                break;
            case 63:
                result = "clearBuzzer();";
                break;
            case 64:
                result = "playNoteForBeats(%1$s, %2$s);";
                break;
            case 65:
                result = "restForBeats(%1$s);";
                break;
            case 66:
                result = "setTempoTo(%1$s);";
                break;
            case 67:
                result = "changeTempoBy(%1$s);";
                break;

            // Wraps the argument in single quotes, so formatString(68, "hi") yields "say('hi');"
            // with the text as a JavaScript string literal.
            case 68:
                result = "say('%1$s');";
                break;
            // Plain words with no quotes or semicolon, usable as the argument of case 68.
            case 69:
                result = "hello";
                break;
            case 70:
                result = "clap";
                break;
            case 71:
                result = "go";
                break;

            // Sensor readings returned as bare identifiers; cases 88 and 89 are calls but still
            // carry no semicolon.
            case 80:
                result = "leftProximity";
                break;
            case 81:
                result = "rightProximity";
                break;
            case 82:
                result = "accelerationX";
                break;
            case 83:
                result = "accelerationY";
                break;
            case 84:
                result = "accelerationZ";
                break;
            case 85:
                result = "light";
                break;
            case 86:
                result = "temperature";
                break;
            case 87:
                result = "battery";
                break;
            case 88:
                result = "isHandFound()";
                break;
            case 89:
                result = "isHandDisappeared()";
                break;
            case 90:
                result = "timer";
                break;
            case 91:
                result = "resetTimer();";
                break;
            // Date parts, read from a fresh Date each time. One is added to the month because
            // JavaScript's getMonth counts from 0, so a getMonth of 2 becomes 3.
            case 92:
                result = "new Date().getFullYear();";
                break;
            case 93:
                result = "new Date().getMonth() + 1;";
                break;
            case 94:
                result = "new Date().getDate();";
                break;
            case 95:
                result = "new Date().getDay();";
                break;
            case 96:
                result = "new Date().getHours();";
                break;
            case 97:
                result = "new Date().getMinutes();";
                break;
            case 98:
                result = "new Date().getSeconds();";
                break;

            case 110:
                result = "waitSecs(%1$s);";
                break;
            // A loop with an empty body, so execution waits on this line until the condition
            // becomes true.
            case 111:
                result = "while (%1$s == false);";
                break;
            // Uses %1$s three times for the loop variable: formatTwoStrings(112, "i", "5") yields
            // "for (var i = 0; i < 5; i++) {". The name can come from
            // ScriptSyntax.getVariableName.
            case 112:
                result = "for (var %1$s = 0; %1$s < %2$s; %1$s++) {";
                break;
            case 113:
                result = "while (%1$s == false) {";
                break;
            // Quotes the argument inside isOn('...'), so the loop repeats until isOn returns true
            // for that string.
            case 114:
                result = "while (isOn('%1$s') == false) {";
                break;
            case 115:
                result = "while (%1$s) {";
                break;
            case 116:
                result = "while (true) {";
                break;
            case 117:
                result = "break;";
                break;
            case 118:
                result = "continue;";
                break;
            // Opens a conditional; case 120 closes its then-branch and opens an else-branch, and
            // case 3 closes the whole statement.
            case 119:
                result = "if (%1$s) {";
                break;
            case 120:
                result = "} else {";
                break;

            case 121:
                result = "isPathAhead()";
                break;
            case 122:
                result = "isPathLeft()";
                break;
            case 123:
                result = "isPathRight()";
                break;
            case 124:
                result = "isHandAhead()";
                break;
            case 125:
                result = "isHandLeft()";
                break;
            case 126:
                result = "isHandRight()";
                break;

            // Integer placeholder as in case 14, so formatInt is required here and in case 131.
            case 127:
                result = "setScript(%1$d);";
                break;
            case 128:
                result = "stopAllScripts();";
                break;
            case 129:
                result = "stopThisScript();";
                break;
            case 130:
                result = "stopOtherScripts();";
                break;
            case 131:
                result = "stopScript(%1$d);";
                break;

            // Infix operators with no surrounding parentheses. Putting "a + b" into the first slot
            // of case 142 gives "a + b * c", so JavaScript precedence applies unless cases 0 and 1
            // wrap the inner expression.
            case 140:
                result = "%1$s + %2$s";
                break;
            case 141:
                result = "%1$s - %2$s";
                break;
            case 142:
                result = "%1$s * %2$s";
                break;
            case 143:
                result = "%1$s / %2$s";
                break;
            case 144:
                result = "quotient(%1$s, %2$s)";
                break;
            // The doubled percent sign is String.format's escape for a literal one:
            // formatTwoStrings(145, "7", "3") yields "7 % 3".
            case 145:
                result = "%1$s %% %2$s";
                break;
            case 146:
                result = "Math.pow(%1$s, %2$s)";
                break;
            case 147:
                result = "Math.exp(%1$s)";
                break;
            case 148:
                result = "Math.abs(%1$s)";
                break;
            case 149:
                result = "Math.round(%1$s)";
                break;
            case 150:
                result = "Math.ceil(%1$s)";
                break;
            case 151:
                result = "Math.floor(%1$s)";
                break;
            case 152:
                result = "Math.sqrt(%1$s)";
                break;
            case 153:
                result = "Math.sin(%1$s)";
                break;
            case 154:
                result = "Math.cos(%1$s)";
                break;
            case 155:
                result = "Math.tan(%1$s)";
                break;
            case 156:
                result = "Math.asin(%1$s)";
                break;
            case 157:
                result = "Math.acos(%1$s)";
                break;
            case 158:
                result = "Math.atan(%1$s)";
                break;
            case 159:
                result = "log10(%1$s)";
                break;
            case 160:
                result = "Math.log(%1$s)";
                break;
            case 161:
                result = "random(%1$s, %2$s)";
                break;
            case 162:
                result = "%1$s == %2$s";
                break;
            case 163:
                result = "%1$s != %2$s";
                break;
            case 164:
                result = "%1$s > %2$s";
                break;
            case 165:
                result = "%1$s < %2$s";
                break;
            case 166:
                result = "%1$s >= %2$s";
                break;
            case 167:
                result = "%1$s <= %2$s";
                break;
            case 168:
                result = "%1$s && %2$s";
                break;
            case 169:
                result = "%1$s || %2$s";
                break;
            case 170:
                result = "!%1$s";
                break;
            case 171:
                result = "add(%1$s)";
                break;
            case 172:
                result = "subtract(%1$s)";
                break;
            case 173:
                result = "String(%1$s)";
                break;
            // Same text as case 140; in JavaScript + concatenates when either side is a string.
            case 174:
                result = "%1$s + %2$s";
                break;
            // Uses the arguments in reverse order: formatTwoStrings(175, "2", "word") yields
            // "word.charAt(2)", so the first argument is the index and the second is the string.
            case 175:
                result = "%2$s.charAt(%1$s)";
                break;
            case 176:
                result = "%1$s.length";
                break;
         }

        return result;
    }
}
