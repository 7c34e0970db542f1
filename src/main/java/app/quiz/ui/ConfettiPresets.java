package app.quiz.ui;

import java.util.Arrays;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import nl.dionsegijn.konfetti.xml.KonfettiView;

/**
 * Фабрика пресетов конфетти.
 * Строит все наборы конфетти один раз в конструкторе,
 * затем celebrate(starsNumber) запускает нужный эффект.
 */
public class ConfettiPresets {

    public KonfettiView konfettiView;

    // Эмиттеры
    public se.c_2 slowEmitter;
    public se.c_2 fastEmitter;

    // Наборы конфетти для композиций
    public re.b_2 leftCornerBurst;
    public re.b_2 rightCornerBurst;
    public re.b_2 leftSideStream;
    public re.b_2 rightSideStream;
    public re.b_2 centerWaterfall;
    public re.b_2 bottomLeftCannon;
    public re.b_2 bottomRightCannon;
    public re.b_2 leftWall;
    public re.b_2 rightWall;

    public Random random;

    /**
     * Every set is built once here, and celebrate only launches them, so each celebration reuses
     * the same objects.
     */
    public ConfettiPresets(KonfettiView konfettiView) {
        this.konfettiView = konfettiView;

        // --- Эмиттеры (создаём один раз) ---
        slowEmitter = new se.c_2(new se.b_2(250L, TimeUnit.MILLISECONDS));
        // slowEmitter gets 1/700 ≈ 0.00143, and fastEmitter below gets 1/400 = 0.0025.
        slowEmitter.b = 1.0f / 700;
        fastEmitter = new se.c_2(new se.b_2(250L, TimeUnit.MILLISECONDS));
        fastEmitter.b = 1.0f / 400;

        te.a_2 shapeRect = te.a_2.d_2.a;
        te.a_2 shapeCircle = te.a_2.a_3.a;
        // The colours are kept as Integer[] so that Arrays.asList yields a List<Integer>. With
        // int[] it would yield a one-element List<int[]>.
        Integer[] colors = {0xfce18a, 0xff726d, 0xf4306d, 0xb48def, 0x339966};

        // --- Левый угол (поток вверх) ---
        androidx.appcompat.widget.v_2 leftCornerBuilder = new androidx.appcompat.widget.v_2(slowEmitter);
        leftCornerBuilder.a(-65);
        leftCornerBuilder.j(40);
        leftCornerBuilder.i(Arrays.asList(shapeRect, shapeCircle));
        leftCornerBuilder.b(Arrays.asList(colors));
        leftCornerBuilder.h(5f, 65f);
        leftCornerBuilder.k(130L);
        leftCornerBuilder.g(new re.d_2.b_2(0.0, 0.8));
        leftCornerBurst = (re.b_2) leftCornerBuilder.c;

        // --- Правый угол (поток вверх) ---
        androidx.appcompat.widget.v_2 rightCornerBuilder = new androidx.appcompat.widget.v_2(slowEmitter);
        // The argument evaluates to 245; the left-corner builder uses -65.
        rightCornerBuilder.a(45 + 200);
        rightCornerBuilder.j(40);
        rightCornerBuilder.i(Arrays.asList(shapeRect, shapeCircle));
        rightCornerBuilder.b(Arrays.asList(colors));
        rightCornerBuilder.h(5f, 65f);
        rightCornerBuilder.k(130L);
        rightCornerBuilder.g(new re.d_2.b_2(1.0, 0.8));
        rightCornerBurst = (re.b_2) rightCornerBuilder.c;

        // --- Сверху слева (поток вниз и вправо) ---
        androidx.appcompat.widget.v_2 leftSideBuilder = new androidx.appcompat.widget.v_2(fastEmitter);
        leftSideBuilder.a(65);
        leftSideBuilder.j(45);
        leftSideBuilder.i(Arrays.asList(shapeRect, shapeCircle));
        leftSideBuilder.b(Arrays.asList(colors));
        leftSideBuilder.h(3f, 55f);
        leftSideBuilder.k(130L);
        leftSideBuilder.g(new re.d_2.b_2(0.1, 0.0));
        leftSideStream = (re.b_2) leftSideBuilder.c;

        // --- Сверху справа (поток вниз и влево) ---
        androidx.appcompat.widget.v_2 rightSideBuilder = new androidx.appcompat.widget.v_2(fastEmitter);
        // 180 - 65 evaluates to 115, mirroring the 65 used on the left side.
        rightSideBuilder.a(180 - 65);
        rightSideBuilder.j(45);
        rightSideBuilder.i(Arrays.asList(shapeRect, shapeCircle));
        rightSideBuilder.b(Arrays.asList(colors));
        rightSideBuilder.h(3f, 55f);
        rightSideBuilder.k(130L);
        rightSideBuilder.g(new re.d_2.b_2(0.9, 0.0));
        rightSideStream = (re.b_2) rightSideBuilder.c;

        // --- Центр (во все стороны) ---
        androidx.appcompat.widget.v_2 centerBuilder = new androidx.appcompat.widget.v_2(slowEmitter);
        // This builder never calls a(), so that setting keeps whatever the builder starts with.
        centerBuilder.j(360);
        centerBuilder.i(Arrays.asList(shapeRect, shapeCircle));
        centerBuilder.b(Arrays.asList(colors));
        centerBuilder.h(0f, 30f);
        centerBuilder.k(130L);
        centerBuilder.g(new re.d_2.b_2(0.5, 0.3));
        centerWaterfall = (re.b_2) centerBuilder.c;

        // --- Сверху по центру (поток вниз) ---
        androidx.appcompat.widget.v_2 bottomLeftBuilder = new androidx.appcompat.widget.v_2(slowEmitter);
        // The argument evaluates to 90; the matching builder below uses 90 + 180 = 270.
        bottomLeftBuilder.a(0 + 90);
        bottomLeftBuilder.j(100);
        bottomLeftBuilder.i(Arrays.asList(shapeRect, shapeCircle));
        bottomLeftBuilder.b(Arrays.asList(colors));
        bottomLeftBuilder.h(3f, 55f);
        bottomLeftBuilder.k(130L);
        bottomLeftBuilder.g(new re.d_2.b_2(0.5, 0.0));
        bottomLeftCannon = (re.b_2) bottomLeftBuilder.c;

        // --- Снизу по центру (поток вверх) ---
        androidx.appcompat.widget.v_2 bottomRightBuilder = new androidx.appcompat.widget.v_2(slowEmitter);
        bottomRightBuilder.a(90 + 180);
        bottomRightBuilder.j(100);
        bottomRightBuilder.i(Arrays.asList(shapeRect, shapeCircle));
        bottomRightBuilder.b(Arrays.asList(colors));
        bottomRightBuilder.h(3f, 55f);
        bottomRightBuilder.k(130L);
        bottomRightBuilder.g(new re.d_2.b_2(0.5, 1.0));
        bottomRightCannon = (re.b_2) bottomRightBuilder.c;

        // --- Левая стена ---
        androidx.appcompat.widget.v_2 leftWallBuilder = new androidx.appcompat.widget.v_2(slowEmitter);
        leftWallBuilder.a(0);
        leftWallBuilder.j(360);
        leftWallBuilder.i(Arrays.asList(shapeRect, shapeCircle));
        leftWallBuilder.b(Arrays.asList(colors));
        leftWallBuilder.h(3f, 55f);
        leftWallBuilder.k(130L);
        leftWallBuilder.g(new re.d_2.b_2(0.0, 0.5));
        leftWall = (re.b_2) leftWallBuilder.c;

        // --- Правая стена ---
        androidx.appcompat.widget.v_2 rightWallBuilder = new androidx.appcompat.widget.v_2(slowEmitter);
        rightWallBuilder.a(180);
        rightWallBuilder.j(360);
        rightWallBuilder.i(Arrays.asList(shapeRect, shapeCircle));
        rightWallBuilder.b(Arrays.asList(colors));
        rightWallBuilder.h(3f, 55f);
        rightWallBuilder.k(130L);
        rightWallBuilder.g(new re.d_2.b_2(1.0, 0.5));
        rightWall = (re.b_2) rightWallBuilder.c;

        random = new Random();
    }

    /**
     * Запускает конфетти: при 2 - из двух углов, при 3 - полный набор.
     */
    public void celebrate(int starsNumber) {
        // Only 2 and 3 launch anything; any other starsNumber, such as 0 or 1, shows no confetti.
        if (starsNumber == 2) {
            konfettiView.b(leftCornerBurst, rightCornerBurst);
        } else if (starsNumber == 3) {
            // Three stars launch both corner sets again, plus five more sets.
            konfettiView.b(leftCornerBurst, rightCornerBurst,
                    centerWaterfall, bottomLeftCannon, bottomRightCannon,
                    leftWall, rightWall);
        }
    }
}
