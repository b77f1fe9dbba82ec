// Stand-in for Mojito's per-page content loader (imported as tv.g_2). The stand-in viewer loads each
// page's image itself, so a content loader only marks the page as an image page.
package tv

interface g_2
