// Part of the backend stand-in for the app's own server (which can't be had here).
package stub.backend;

/** One dispatcher type code. */
interface Handler { Reply handle(Req r); }
