package org.smartrobot.android;

import org.gardetra.api.Registry;

/**
 * Stand-in for the robot link library's callback (outside code that can't be had here). The link
 * started by {@link j#a(android.content.Context, p)} hands over the robot's registry once through
 * a(Registry) and then calls h() on every tick, every 20 ms, on the main thread. The stand-in
 * link calls no other method.
 */
public interface p {
    /** The connected robot's registry. */
    void a(Registry registry);

    /** A link error. */
    void b(String error);

    void c(int speed);

    void g();

    /** One tick. */
    void h();

    void i();

    void j();
}
