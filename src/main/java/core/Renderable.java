package core;

/** Something that RenderManager calls on each of its passes. */
public interface Renderable {
	void render();
}
