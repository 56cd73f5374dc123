package core;

/**
 * Something the render loop calls on every tick.
 */
public interface Renderable {
    void render();
}
