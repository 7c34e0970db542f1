/*
 * Builds nine konfetti Party presets once in the constructor, then plays a subset of them on the
 * stored KonfettiView when celebrate is called. Every preset gets the same five colours and the
 * square and circle shapes. Each preset is assembled in its own PartyFactory, which sets angle,
 * spread, speed range, lifetime and a relative position before build. celebrate only picks which
 * prebuilt presets go to KonfettiView.start, so the constructor has to finish first.
 */
package app.quiz.ui;

import java.util.Arrays;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import nl.dionsegijn.konfetti.core.Party;
import nl.dionsegijn.konfetti.core.PartyFactory;
import nl.dionsegijn.konfetti.core.Position;
import nl.dionsegijn.konfetti.core.emitter.Emitter;
import nl.dionsegijn.konfetti.core.emitter.EmitterConfig;
import nl.dionsegijn.konfetti.core.models.Shape;
import nl.dionsegijn.konfetti.xml.KonfettiView;

/**
 * Фабрика пресетов конфетти.
 * Строит все наборы конфетти один раз в конструкторе,
 * затем celebrate(starsNumber) запускает нужный эффект.
 */
public class ConfettiPresets {

    public KonfettiView konfettiView;

    // Эмиттеры
    public EmitterConfig slowEmitter;
    public EmitterConfig fastEmitter;

    // Наборы конфетти для композиций
    public Party leftCornerBurst;
    public Party rightCornerBurst;
    public Party leftSideStream;
    public Party rightSideStream;
    public Party centerBurst;
    public Party topCenterStream;
    public Party bottomCenterStream;
    public Party leftWall;
    public Party rightWall;

    public Random random;

    public ConfettiPresets(KonfettiView konfettiView) {
        this.konfettiView = konfettiView;

        // --- Эмиттеры (создаём один раз) ---
        slowEmitter = new EmitterConfig(new Emitter(250L, TimeUnit.MILLISECONDS));
        // slowEmitter goes to seven of the nine builders below and fastEmitter to the other two.
        // Both emit for 250 ms and differ only in this rate value: 1/700 here and 1/400 for
        // fastEmitter.
        slowEmitter.setAmountPerMs(1.0f / 700);
        fastEmitter = new EmitterConfig(new Emitter(250L, TimeUnit.MILLISECONDS));
        fastEmitter.setAmountPerMs(1.0f / 400);

        Shape shapeRect = Shape.Square.INSTANCE;
        Shape shapeCircle = Shape.Circle.INSTANCE;
        // These five colour ints and the two shapes above are passed unchanged to every builder.
        Integer[] colors = {0xfce18a, 0xff726d, 0xf4306d, 0xb48def, 0x339966};

        // --- Левый угол (поток вверх) ---
        PartyFactory leftCornerBuilder = new PartyFactory(slowEmitter);
        // Konfetti measures angles in degrees clockwise from the positive x axis, so 90 points
        // down and 270 up. -65 therefore aims up and to the right, and a spread of 40 fans the
        // particles about 20 degrees to either side.
        leftCornerBuilder.angle(-65);
        leftCornerBuilder.spread(40);
        leftCornerBuilder.shapes(Arrays.asList(shapeRect, shapeCircle));
        leftCornerBuilder.colors(Arrays.asList(colors));
        leftCornerBuilder.setSpeedBetween(5f, 65f);
        leftCornerBuilder.timeToLive(130L);
        // Position.Relative takes fractions of the view's width and height from its top-left
        // corner, so (0.0, 0.8) is the left edge, 80% of the way down.
        leftCornerBuilder.position(new Position.Relative(0.0, 0.8));
        leftCornerBurst = leftCornerBuilder.build();

        // --- Правый угол (поток вверх) ---
        PartyFactory rightCornerBuilder = new PartyFactory(slowEmitter);
        // 45 + 200 = 245 degrees, which mirrors the left corner's -65 (equal to 295) about the
        // upward 270 axis, so the two corner streams rise inward symmetrically.
        rightCornerBuilder.angle(45 + 200);
        rightCornerBuilder.spread(40);
        rightCornerBuilder.shapes(Arrays.asList(shapeRect, shapeCircle));
        rightCornerBuilder.colors(Arrays.asList(colors));
        rightCornerBuilder.setSpeedBetween(5f, 65f);
        rightCornerBuilder.timeToLive(130L);
        rightCornerBuilder.position(new Position.Relative(1.0, 0.8));
        rightCornerBurst = rightCornerBuilder.build();

        // --- Сверху слева (поток вниз и вправо) ---
        PartyFactory leftSideBuilder = new PartyFactory(fastEmitter);
        // 65 degrees aims down and to the right from near the top-left. The two side streams use
        // fastEmitter, a wider 45-degree spread and a lower speed range of 3 to 55.
        leftSideBuilder.angle(65);
        leftSideBuilder.spread(45);
        leftSideBuilder.shapes(Arrays.asList(shapeRect, shapeCircle));
        leftSideBuilder.colors(Arrays.asList(colors));
        leftSideBuilder.setSpeedBetween(3f, 55f);
        leftSideBuilder.timeToLive(130L);
        leftSideBuilder.position(new Position.Relative(0.1, 0.0));
        leftSideStream = leftSideBuilder.build();

        // --- Сверху справа (поток вниз и влево) ---
        PartyFactory rightSideBuilder = new PartyFactory(fastEmitter);
        // 180 - 65 = 115 degrees mirrors the left side's 65 about the downward 90 axis.
        rightSideBuilder.angle(180 - 65);
        rightSideBuilder.spread(45);
        rightSideBuilder.shapes(Arrays.asList(shapeRect, shapeCircle));
        rightSideBuilder.colors(Arrays.asList(colors));
        rightSideBuilder.setSpeedBetween(3f, 55f);
        rightSideBuilder.timeToLive(130L);
        rightSideBuilder.position(new Position.Relative(0.9, 0.0));
        rightSideStream = rightSideBuilder.build();

        // --- Центр (во все стороны) ---
        PartyFactory centerBuilder = new PartyFactory(slowEmitter);
        // This builder never calls angle(), so the angle keeps whatever the builder starts with.
        centerBuilder.spread(360);
        centerBuilder.shapes(Arrays.asList(shapeRect, shapeCircle));
        centerBuilder.colors(Arrays.asList(colors));
        // With spread 360, particles leave (0.5, 0.3) in every direction, and a minimum speed of 0
        // lets some of them barely move.
        centerBuilder.setSpeedBetween(0f, 30f);
        centerBuilder.timeToLive(130L);
        centerBuilder.position(new Position.Relative(0.5, 0.3));
        centerBurst = centerBuilder.build();

        // --- Сверху по центру (поток вниз) ---
        PartyFactory topCenterBuilder = new PartyFactory(slowEmitter);
        // 90 points straight down from the top edge, with a 100-degree fan covering roughly 40 to
        // 140 degrees.
        topCenterBuilder.angle(0 + 90);
        topCenterBuilder.spread(100);
        topCenterBuilder.shapes(Arrays.asList(shapeRect, shapeCircle));
        topCenterBuilder.colors(Arrays.asList(colors));
        topCenterBuilder.setSpeedBetween(3f, 55f);
        topCenterBuilder.timeToLive(130L);
        topCenterBuilder.position(new Position.Relative(0.5, 0.0));
        topCenterStream = topCenterBuilder.build();

        // --- Снизу по центру (поток вверх) ---
        PartyFactory bottomCenterBuilder = new PartyFactory(slowEmitter);
        // 270 points straight up from the bottom edge, the reverse of the top stream.
        bottomCenterBuilder.angle(90 + 180);
        bottomCenterBuilder.spread(100);
        bottomCenterBuilder.shapes(Arrays.asList(shapeRect, shapeCircle));
        bottomCenterBuilder.colors(Arrays.asList(colors));
        bottomCenterBuilder.setSpeedBetween(3f, 55f);
        bottomCenterBuilder.timeToLive(130L);
        bottomCenterBuilder.position(new Position.Relative(0.5, 1.0));
        bottomCenterStream = bottomCenterBuilder.build();

        // --- Левая стена ---
        PartyFactory leftWallBuilder = new PartyFactory(slowEmitter);
        // Spread 360 means the angle of 0 does not limit direction, so particles leave the
        // midpoint of the left edge in all directions.
        leftWallBuilder.angle(0);
        leftWallBuilder.spread(360);
        leftWallBuilder.shapes(Arrays.asList(shapeRect, shapeCircle));
        leftWallBuilder.colors(Arrays.asList(colors));
        leftWallBuilder.setSpeedBetween(3f, 55f);
        leftWallBuilder.timeToLive(130L);
        leftWallBuilder.position(new Position.Relative(0.0, 0.5));
        leftWall = leftWallBuilder.build();

        // --- Правая стена ---
        PartyFactory rightWallBuilder = new PartyFactory(slowEmitter);
        rightWallBuilder.angle(180);
        rightWallBuilder.spread(360);
        rightWallBuilder.shapes(Arrays.asList(shapeRect, shapeCircle));
        rightWallBuilder.colors(Arrays.asList(colors));
        rightWallBuilder.setSpeedBetween(3f, 55f);
        rightWallBuilder.timeToLive(130L);
        rightWallBuilder.position(new Position.Relative(1.0, 0.5));
        rightWall = rightWallBuilder.build();

        random = new Random();
    }

    /**
     * Запускает конфетти: при 2 - из двух углов, при 3 - полный набор.
     */
    public void celebrate(int starsNumber) {
        // Only 2 and 3 start anything; any other star count, such as 0 or 1, leaves the view
        // untouched. For 3, the two corner bursts are joined by five more presets.
        if (starsNumber == 2) {
            konfettiView.start(leftCornerBurst, rightCornerBurst);
        } else if (starsNumber == 3) {
            konfettiView.start(leftCornerBurst, rightCornerBurst,
                    centerBurst, topCenterStream, bottomCenterStream,
                    leftWall, rightWall);
        }
    }
}
