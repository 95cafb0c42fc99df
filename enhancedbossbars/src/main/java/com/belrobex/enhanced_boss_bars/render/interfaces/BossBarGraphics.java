package com.belrobex.enhanced_boss_bars.render.interfaces;

import net.minecraft.util.ResourceLocation;

/**
 * Abstracción del dibujo 2D sobre GUI para usar la misma línea de dibujo
 * desde el HUD real y desde la previsualización de configuración.
 */
public interface BossBarGraphics {

    /**
     * Ancho actual del viewport en coordenadas GUI escaladas.
     */
    int screenWidth();

    /**
     * Alto actual del viewport en coordenadas GUI escaladas.
     */
    int screenHeight();

    /**
     * Ancho en píxeles de {@code text} al renderizarse con la fuente activa.
     */
    int textWidth(String text);

    /**
     * Dibuja una porción rectangular de una textura. No hace nada si la textura es {@code null}.
     *
     * @param texture        identificador de la textura cargada por Minecraft.
     * @param x            coordenada X destino en pantalla.
     * @param y            coordenada Y destino en pantalla.
     * @param u         coordenada U en la textura origen (esquina superior izquierda
     *                       del recorte).
     * @param v         coordenada V en la textura origen.
     * @param width          ancho del recorte a dibujar.
     * @param height         alto del recorte a dibujar.
     * @param textureWidth   ancho total de la textura (para calcular coordenadas UV).
     * @param textureHeight  alto total de la textura.
     */
    void drawTexture(
            ResourceLocation texture,
            int x,
            int y,
            int u,
            int v,
            int width,
            int height,
            int textureWidth,
            int textureHeight
    );

    /**
     * Dibuja un texto en pantalla.
     *
     * @param text   contenido a renderizar.
     * @param x      coordenada X inicial.
     * @param y      coordenada Y inicial.
     * @param color  color del texto.
     * @param shadow si es {@code true} dibuja sombra detrás del texto.
     */
    void drawText(String text, int x, int y, int color, boolean shadow);

    /**
     * Empuja una transformación de escalado uniforme alrededor de un punto.
     *
     * @param scale   factor de escala (1.0 = sin cambio).
     * @param centerX coordenada X del punto pivote.
     * @param centerY coordenada Y del punto pivote.
     */
    void pushScale(float scale, float centerX, float centerY);

    /**
     * Desempila la última transformación empujada por {@link #pushScale}.
     */
    void popScale();

    /**
     * Devuelve la escala del mod relativa al factor de escala GUI actual.
     *
     * @param modScale escala configurada en el mod.
     * @return {@code modScale} dividido por el factor de escala GUI.
     */
    float effectiveScale(int modScale);
}
