package unnamed;

import java.util.List;

/**
 * A query over one entity's rows, optionally sorted by a column.
 */
public class EntityQuery<T> {
    private final EntityDao<T> dao;
    private String orderBy;

    public EntityQuery(EntityDao<T> dao) {
        this.dao = dao;
    }

    public EntityQuery<T> orderBy(String column) {
        this.orderBy = column;
        return this;
    }

    public List<T> list() throws ReflectiveOperationException {
        return dao.query(orderBy);
    }
}
