/*
 * Tests the Processing sketch class jeu without a window by giving it an offscreen Java2D
 * renderer, then calling draw and mouseClicked and checking the fields they change. The @Before
 * method gives each test a fresh 1920 x 1080 instance, and some tests rebuild it at 1280 x 720.
 * partie sets up a game that is already running, and each test then adjusts the fields it needs.
 */
import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;
import processing.awt.PGraphicsJava2D;
import processing.core.PSurfaceNone;

// le jeu sans fenêtre : un rendu hors écran, de 1920 x 1080 sauf mention
public class jeuTest {

    jeu jeu;

    @Before
    public void demarrer() {
        demarrer(1920, 1080);
    }

    void demarrer(int l, int h) {
        // The instance initializer sets the size, the renderer and an offscreen surface before
        // setup runs, so setup and draw paint into g instead of a window.
        jeu = new jeu() {{ sketchPath(); width = l; height = h; g = new PGraphicsJava2D(); g.setParent(this); g.setSize(l, h); surface = new PSurfaceNone(g); surface.initOffscreen(this); }};
        // beginDraw has to come before setup, since the drawing calls in setup and draw go to g.
        jeu.g.beginDraw();
        jeu.setup();
    }

    // une partie en cours, la balle et la raquette loin de tout
    void partie(float x, float y) {
        jeu.ecran = 1;
        jeu.balle_x = x;
        jeu.balle_y = y;
        // Putting both the cursor and the mouse near the bottom-right corner keeps the racket away
        // from the ball and the square.
        jeu.curseur_x = jeu.mouseX = 1900;
        jeu.curseur_y = jeu.mouseY = 1000;
    }

    @Test
    public void menuAuDemarrage() {
        assertEquals(1920, jeu.fond.width);
        assertEquals(1920, jeu.menu.width);
        assertEquals(1920, jeu.fin.width);
        jeu.draw();
        // The pixel at the centre of the screen should be the blue menu color after one draw.
        assertEquals(jeu.color(51, 128, 255), jeu.g.get(960, 500));
    }

    @Test
    public void clicSurLeBoutonBleu() {
        // Starting tempDepart at -1000 shows that the click on the button resets it, while the
        // first click at 100, 100 changes nothing.
        jeu.tempDepart = -1000;
        jeu.mouseX = 100;
        jeu.mouseY = 100;
        jeu.mouseClicked();
        assertEquals(0, jeu.ecran);
        jeu.mouseX = 950;
        jeu.mouseY = 500;
        jeu.mouseClicked();
        assertEquals(1, jeu.ecran);
        // A tolerance of 1 allows the clock to tick between the click and the check.
        assertEquals(jeu.minute() * 60 + jeu.second(), jeu.tempDepart, 1);
    }

    @Test
    public void raquetteRenvoieLaBalleUneFois() {
        partie(500, 500);
        jeu.curseur_x = 530;
        jeu.curseur_y = jeu.mouseY = 500;
        jeu.mouseX = 580;
        jeu.possible = -1;
        jeu.draw();
        // The cursor moves from 530 toward mouseX 580 and stops at 540, a step of 10 per frame.
        assertEquals(540, jeu.curseur_x, 0.001);
        assertEquals(-5, jeu.vitesseDeBalle_x, 0.001);
        assertEquals(5, jeu.vitesseDeBalle_y, 0.001);
        assertEquals(99, jeu.possible);
        jeu.vitesseDeBalle_x = 5;
        jeu.draw();
        // After a hit, possible is 99 and blocks a second bounce, so the speed stays at 5.
        assertEquals(5, jeu.vitesseDeBalle_x, 0.001);
    }

    @Test
    public void balleRebonditSurLesBords() {
        partie(1918, -3);
        jeu.vitesseDeBalle_y = -5;
        jeu.draw();
        assertEquals(-5, jeu.vitesseDeBalle_x, 0.001);
        assertEquals(5, jeu.vitesseDeBalle_y, 0.001);

        // sur un écran plus petit, les bords sont ceux de l'écran
        demarrer(1280, 720);
        partie(1278, 718);
        jeu.draw();
        assertEquals(-5, jeu.vitesseDeBalle_x, 0.001);
        assertEquals(-5, jeu.vitesseDeBalle_y, 0.001);
    }

    @Test
    public void carreVertTouchéOuDisparu() {
        partie(145, 145);
        jeu.carreVert_x = jeu.carreVert_y = 100;
        jeu.tailleCarre = 150;
        jeu.draw();
        assertEquals(1, jeu.nombreDeTouches);
        assertNotEquals(100, jeu.carreVert_x, 0.001);
        // After a hit the square restarts at 150 and then shrinks by 0.2 in the same frame.
        assertEquals(149.8, jeu.tailleCarre, 0.001);

        // sous le carré, où qu'il aille
        jeu.balle_y = 1000;
        jeu.tailleCarre = 0.1f;
        jeu.draw();
        assertEquals(-0.1, jeu.tailleCarre, 0.001);
        float x = jeu.carreVert_x;
        jeu.draw();
        assertNotEquals(x, jeu.carreVert_x, 0.001);
        assertEquals(149.8, jeu.tailleCarre, 0.001);
        assertEquals(1, jeu.nombreDeTouches);

        // sur un écran plus petit, le carré reste dans l'écran (avec cette graine, random(800) l'en sortait)
        demarrer(1280, 720);
        partie(145, 145);
        jeu.carreVert_x = jeu.carreVert_y = 100;
        jeu.tailleCarre = 150;
        // Fixing the seed makes the new position of the square reproducible.
        jeu.randomSeed(4);
        jeu.draw();
        assertTrue(jeu.carreVert_x + 150 <= 1280 && jeu.carreVert_y + 150 <= 720);
    }

    @Test
    public void dixiemeTouchéFinDuJeu() {
        partie(145, 145);
        jeu.carreVert_x = jeu.carreVert_y = 100;
        jeu.tailleCarre = 150;
        // Nine earlier hits make this hit the tenth, which switches to screen 2.
        jeu.nombreDeTouches = 9;
        jeu.draw();
        assertEquals(2, jeu.ecran);
    }
}
