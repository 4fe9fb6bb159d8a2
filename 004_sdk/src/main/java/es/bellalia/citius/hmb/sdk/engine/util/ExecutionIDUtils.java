/*
 * Creates and checks prefixed random identifiers, where an execution id is "EID" and a case id is
 * "CID", each followed by the 32 hex digits of a random UUID. The check methods accept exactly
 * that shape.
 */
package es.bellalia.citius.hmb.sdk.engine.util;

import java.util.UUID;
import java.util.regex.Pattern;

public class ExecutionIDUtils {


    private static final Pattern EID_PATTERN;
    private static final Pattern CID_PATTERN;


    static {
        EID_PATTERN = Pattern.compile("^EID[0-9a-f]{32}$");
        CID_PATTERN = Pattern.compile("^CID[0-9a-f]{32}$");
    }

    public static String generateExecutionId() {
        return "EID" + genUUID();
    }

    public static String generateCaseId() {
        return "CID" + genUUID();
    }

    public static boolean checkExecutionId(String executionId) {
        return EID_PATTERN.matcher(executionId).matches();
    }

    public static boolean checkCaseId(String caseId) {
        return CID_PATTERN.matcher(caseId).matches();
    }

    /**
     * Stripping the four hyphens from the 36-character lowercase UUID text leaves the 32 hex
     * digits that both patterns require.
     */
    private static String genUUID() {
        return UUID.randomUUID().toString().replaceAll("-", "");
    }

}
