package app.logging;

/**
 * How an adapter lays out its lines; AndroidLogAdapter only requires one to be set.
 */
public interface FormatStrategy {
}
