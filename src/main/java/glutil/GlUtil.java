/*
 * Helpers for OpenGL ES 2.0: draining and logging the GL error queue, packing float arrays into
 * direct native-order buffers, and building a shader program. ShaderProgram creates the program
 * and compiles and attaches the vertex shader, then the fragment shader, in its constructor.
 * linkProgram must be called afterwards; it links, logs any link failure and makes the program
 * current. Every GL call here needs a current GL context on the calling thread.
 */
package glutil;

import android.opengl.GLES20;
import android.opengl.GLU;
import android.util.Log;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public final class GlUtil {

    public static void checkGlError() {
        boolean hasError = false;
        int error;
        int lastError = 0;
        // glGetError returns one pending flag per call, so looping until GL_NO_ERROR clears them
        // all. The last flag seen is logged a second time after the loop.
        while ((error = GLES20.glGetError()) != GLES20.GL_NO_ERROR) {
            hasError = true;
            lastError = error;
            String message = GLU.gluErrorString(error);
            Log.e("GlUtil", "glError " + message);
        }
        if (hasError) {
            String message = GLU.gluErrorString(lastError);
            Log.e("GlUtil", "glError " + message);
        }
    }

    public static FloatBuffer toFloatBuffer(float[] array) {
        // Each float takes Float.SIZE/8 = 4 bytes, so a 6-float array gets 24 bytes. flip sets
        // position to 0 and limit to the count written, ready for GL to read.
        return (FloatBuffer) ((Buffer) ByteBuffer.allocateDirect(array.length * (Float.SIZE / 8))
                .order(ByteOrder.nativeOrder()).asFloatBuffer().put(array)).flip();
    }

    public static final class ShaderProgram {
        public final int program;

        public final void addShader(int type, String source) {
            int shader = GLES20.glCreateShader(type);
            GLES20.glShaderSource(shader, source);
            GLES20.glCompileShader(shader);
            int[] result = new int[] {
                    GLES20.GL_FALSE
            };
            GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, result, 0);
            // A failed compile is only logged; the shader is still attached and the method goes
            // on.
            if (result[0] != GLES20.GL_TRUE) {
                String log = GLES20.glGetShaderInfoLog(shader);
                Log.e("GlUtil", log + ", source: " + source);
            }
            GLES20.glAttachShader(program, shader);
            // Deleting right after attaching only marks the shader. GL frees it once it is
            // detached or the program is deleted.
            GLES20.glDeleteShader(shader);
            checkGlError();
        }
        public final void linkProgram() {
            GLES20.glLinkProgram(program);
            int[] linkStatus = new int[] {GLES20.GL_FALSE};
            GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0);
            if (linkStatus[0] != GLES20.GL_TRUE) {
                String error = String.valueOf(GLES20.glGetProgramInfoLog(program));
                Log.e("GlUtil", error.length() != 0 ? "Unable to link shader program: \n".concat(error) : new String("Unable to link shader program: \n"));
            }
            checkGlError();
            GLES20.glUseProgram(program);
        }
        public ShaderProgram(String vertexSource, String fragmentSource) {
            program = GLES20.glCreateProgram();
            checkGlError();
            addShader(GLES20.GL_VERTEX_SHADER,vertexSource);
            addShader(GLES20.GL_FRAGMENT_SHADER,fragmentSource);
        }
        public final int getAttribLocation(String name) {
            return GLES20.glGetAttribLocation(program, name);
        }
        public final int getUniformLocation(String name) {
            return GLES20.glGetUniformLocation(program, name);
        }
    }
}
