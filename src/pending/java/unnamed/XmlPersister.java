/*
 * Reads and writes objects as XML. Each read or write takes a session from the shared pool, wraps
 * it with the matcher and the serializer built at construction in a ContextSource, and hands that
 * to an ObjectTraverser that walks the object or node tree. The session is closed in a finally
 * block, so a traversal that throws still closes it. The format provider is used twice: once to
 * build the serializer and once as the output format when writing to a Writer.
 */
package unnamed;

import java.io.InputStream;
import java.io.Reader;
import java.io.Writer;
import java.util.HashMap;
import java.util.Map;

public class XmlPersister implements XmlSerializer {
    public final org.simpleframework.xml.core.i0 serializer;
    public final SessionPool sessionPool;
    public final TypeMatcher matcher;
    public final FormatProvider filter;

    
    /**
     * The constructors chain in turn: no map gives an empty HashMap, which gives a
     * MapVariableResolver, then a default FormatProvider, then a DefaultClassFactory.
     */
    public XmlPersister(TypeMatcher matcher) {
        this(matcher, new HashMap());
    }

    
    public XmlPersister(TypeMatcher matcher, Map map) {
        this(matcher, new MapVariableResolver(map));
    }

    
    public XmlPersister(TypeMatcher matcher, VariableResolver resolver) {
        this(matcher, resolver, new FormatProvider());
    }

    
    public XmlPersister(TypeMatcher matcher, VariableResolver resolver, FormatProvider formatProvider) {
        this(matcher, resolver, new DefaultClassFactory(), formatProvider);
    }

    
    public XmlPersister(TypeMatcher matcher, VariableResolver resolver, ClassFactory classFactory, FormatProvider formatProvider) {
        this.serializer = new org.simpleframework.xml.core.i0(resolver, classFactory, formatProvider);
        this.sessionPool = new SessionPool();
        this.matcher = matcher;
        // Stored separately from the serializer so write can pass it to NodeBuilder.toWriter.
        this.filter = formatProvider;
    }

    @Override
    public <T> T read(Class<? extends T> cls, Reader reader, boolean z) throws Exception {
        return (T) readSource(cls, NodeBuilder.fromReader(reader), z);
    }

    @Override
    public void write(Object obj, Writer writer) throws Exception {
        writeOutput(obj, NodeBuilder.toWriter(writer, this.filter));
    }

    public final <T> T readFromSource(Class<? extends T> cls, MapReader source, TypeDescriptor descriptor) throws Exception {
        return (T) new ObjectTraverser(descriptor).read(source, cls);
    }

    public final <T> T readWithContext(Class<? extends T> cls, MapReader source, Session context) throws Exception {
        return (T) readFromSource(cls, source, new ContextSource(this.matcher, this.serializer, context));
    }

    public <T> T readSource(Class<? extends T> cls, MapReader source, boolean z) throws Exception {
        // The boolean z goes only to the pool's open; reads by stream, reader or node source all
        // end here.
        Session session = this.sessionPool.open(z);
        try {
            return (T) readWithContext(cls, source, session);
        } finally {
            this.sessionPool.close();
        }
    }

    public <T> T readStream(Class<? extends T> cls, InputStream stream, boolean z) throws Exception {
        return (T) readSource(cls, NodeBuilder.fromStream(stream), z);
    }

    public void writeOutput(Object obj, XmlElementNode node) throws Exception {
        // Writes always open the pool's default session, unlike reads, which take the caller's
        // flag.
        Session session = this.sessionPool.openDefault();
        try {
            writeWithContext(obj, node, session);
        } finally {
            this.sessionPool.close();
        }
    }

    public final void writeWithVisitor(Object obj, XmlElementNode node, TypeDescriptor typeDescriptor) throws Exception {
        new ObjectTraverser(typeDescriptor).write(node, obj);
    }

    public final void writeWithContext(Object obj, XmlElementNode node, Session session) throws Exception {
        writeWithVisitor(obj, node, new ContextSource(this.matcher, this.serializer, session));
    }
}
