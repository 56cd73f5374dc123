package core;

/**
 * The data an HTTP request of the game frame brought back.
 */
public class HttpData {
}
