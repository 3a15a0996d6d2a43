import processing.core.PApplet;
import processing.core.PImage;

public class jeu extends PApplet {

    // coordonnées de la balle
    float balle_x = 30f;
    float balle_y = 30f;

    // vitesse de la balle en x et en y
    float vitesseDeBalle_x = 5f;
    float vitesseDeBalle_y = 5f;

    // coordonnées du carré vert
    float carreVert_x = 0f;
    float carreVert_y = 0f;

    // taille du carré vert
    float tailleCarre = 0f;

    // position lissée de la raquette
    float curseur_x = 0f;
    float curseur_y = 0f;

    // nombre de frames restantes avant que la raquette puisse de nouveau renvoyer la balle
    int possible = 0;

    // nombre de blocs touchés
    int nombreDeTouches = 0;

    // instant de départ en secondes (minutes * 60 + secondes)
    int tempDepart = minute() * 60 + second();

    // l'ecran afficher
    int ecran = 0;

    PImage menu;
    PImage fond;
    PImage fin;

    @Override
    public void settings() {
        fullScreen();
    }

    @Override
    public void setup() {
        // background() with an image needs it to match the window size, hence the resizing below.
        fond = loadImage("fond.jpg");
        menu = loadImage("menu.jpg");
        fin = loadImage("fin.png");
        // les images à la taille de l'écran
        fond.resize(width, height);
        menu.resize(width, height);
        fin.resize(width, height);
    }

    public void afficherMenu() {
        textSize(40);
        background(menu);
        // Menu
        fill(0, 0, 0);
        text("Menu:", 900, 390);
        fill(51, 128, 255);
        rect(860, 400, 200, 200);
        cursor(HAND);
    }

    public void afficherJeu1() {
        background(fond);
        fill(0, 0, 0);
        text(nombreDeTouches + " cibles touchées en " + (minute() * 60 + second() - tempDepart) + " secondes !", 10, 30);
    }

    public void finJeu() {
        background(fin);
    }

    @Override
    public void draw() {
        if(ecran == 0) {
            afficherMenu();
        } else if(ecran == 1) {
            //fond et texte
            afficherJeu1();
        } else if(ecran == 2){
            finJeu();
        }

        if(ecran == 1) {
            noCursor();
            fill(128, 0, 0);
            ellipse(balle_x, balle_y, 20, 20);
            // calcul de la position du "lisser", le "5" correspond aux nombres de frame a attendre pour rattraper la curseur
            curseur_x += (mouseX - curseur_x) / 5;
            // Each frame closes one fifth of the gap to the mouse, so a 100 px gap leaves 80 px.
            curseur_y += (mouseY - curseur_y) / 5;

            // raquet
            fill((possible < 0)? 255 : 0, max(0, 2 * possible), 255, 128);
            // The fill above is red only once possible is negative (paddle ready), while its green
            // part 2*possible fades from 200 to 0 during the wait.
            ellipse(curseur_x, curseur_y, 100, 100);

            // dessin du carré vert
            fill(0, 255, 0);
            rect(carreVert_x, carreVert_y, tailleCarre, tailleCarre);

            // collision Balle-Raquette
            // calcul de la distance entre la balle et le curseur (théorème de Pythagore)
            float distance = sqrt((curseur_x - balle_x) * (curseur_x - balle_x) + (curseur_y - balle_y) * (curseur_y - balle_y));
            // si le curseur et la balle sont rapprochés de moins de 70px
            if(distance < 70 && possible < 0) {
                // vecteur normal entre da bale et du curseur
                float normx = (curseur_x - balle_x) / distance;
                float normy = (curseur_y - balle_y) / distance;
                // produit scalaire entre le vecteur de la vitesse de la bille et le vecteur normal
                float pscal = vitesseDeBalle_x * normx + vitesseDeBalle_y * normy;
                // rebond de la balle
                vitesseDeBalle_x -= 2 * pscal * normx;
                // This reflects the speed across the ball-to-paddle direction (v − 2(v·n)n), which
                // keeps its magnitude. For example, v=(5,5) and n=(0,1) give a dot product of 5,
                // so v becomes (5,−5).
                vitesseDeBalle_y -= 2 * pscal * normy;
                // empêchement du double rebond
                possible = 100;
            }
            // déplacement de la balle
            possible--;
            // possible drops every frame, so after a hit sets it to 100 the paddle stays inactive
            // for 101 frames.
            balle_x += vitesseDeBalle_x;
            balle_y += vitesseDeBalle_y;
            // rebond sur les bords de l'ecran
            if(balle_x < 0 || balle_x > width) {
                // Only the direction flips and the position is not pulled back inside the screen.
                vitesseDeBalle_x = -vitesseDeBalle_x;
            }
            if(balle_y < 0 || balle_y > height) {
                vitesseDeBalle_y = -vitesseDeBalle_y;
            }
            // collision avec le carré vert
            if(balle_x >= carreVert_x && balle_x <= carreVert_x + tailleCarre && balle_y >= carreVert_y && balle_y <= carreVert_y + tailleCarre) {
                // déplace le carré a une postion aléatoire
                carreVert_x = random(width - 420);
                carreVert_y = random(height - 280);
                // resetise la taille du carré
                tailleCarre = 150;
                // ajoute 1 au cible touché
                nombreDeTouches ++;
            }
            // réinisialisise le carré si il a disparu
            if(tailleCarre <= 0) {
                // déplace le carré a une postion aléatoire
                carreVert_x = random(width - 420);
                // The size starts at 0, so this also places the first square. Shrinking 0.2 per
                // frame, a square lasts 750 frames.
                carreVert_y = random(height - 280);
                // resetise la taille du carré
                tailleCarre = 150;
            }
            // le carré vert rétréci
            tailleCarre -= 0.2f;
        }
        // This is checked every frame, and the game ends at exactly 10 hits.
        if(nombreDeTouches == 10) {
            ecran=2;
        }
    }
    public void mouseClicked() {
        // This is the same rectangle as the blue button drawn in afficherMenu.
        if(mouseX > 860 && mouseY > 400 && mouseX < 1060 && mouseY < 600 && ecran == 0) {
            ecran=1;
            // The timer restarts here so the displayed time leaves out the time spent on the menu.
            tempDepart = minute() * 60 + second();
        }
    }

    public static void main(String[] passedArgs) {
        String[] appletArgs = new String[] { "jeu" };
        if (passedArgs != null) {
            PApplet.main(concat(appletArgs, passedArgs));
        } else {
            PApplet.main(appletArgs);
        }
    }
}
