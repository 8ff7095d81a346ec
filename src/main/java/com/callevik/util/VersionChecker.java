package com.callevik.util;

/**
 * A dotted version such as "4.1.2", compared part by part as numbers ("4.10" comes after "4.9");
 * missing parts count as 0 and a part that is not a number as 0. compareTo gives -1, 0 or 1.
 */
public class VersionChecker implements Comparable<VersionChecker> {

    private final int[] parts;

    public VersionChecker(String version) {
        String[] texts = version == null || version.trim().isEmpty() ? new String[0] : version.trim().split("\\.");
        parts = new int[texts.length];
        for (int i = 0; i < texts.length; i++) {
            try {
                parts[i] = Integer.parseInt(texts[i].trim());
            } catch (NumberFormatException e) {
                parts[i] = 0;
            }
        }
    }

    @Override
    public int compareTo(VersionChecker other) {
        for (int i = 0; i < Math.max(parts.length, other.parts.length); i++) {
            int mine = i < parts.length ? parts[i] : 0;
            int theirs = i < other.parts.length ? other.parts[i] : 0;
            if (mine != theirs) {
                return mine < theirs ? -1 : 1;
            }
        }
        return 0;
    }
}
