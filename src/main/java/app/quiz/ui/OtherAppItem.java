/*
 * Value holder whose three fields are final and set once by the constructor; nothing here checks
 * or renders them.
 */
package app.quiz.ui;

/**
 * One app of the other-apps catalog: its name (may hold HTML), package name and logo file.
 */
public class OtherAppItem {
    public final String name;
    public final String packageName;
    public final String logoFileName;

    public OtherAppItem(String name, String packageName, String logoFileName) {
        this.name = name;
        this.packageName = packageName;
        this.logoFileName = logoFileName;
    }
}
