/*
 * Supplies a language string; implementations decide where it comes from.
 */
package language;

public interface LanguageProvider {

    String getLanguage();
}
